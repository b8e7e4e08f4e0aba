/*
 * Single-method callback handed a View, for code that reacts to clicks.
 */
package com.melreza.ding_family.listener;

import android.view.View;

public interface OnClickListener {
    void onClick(View v);
}
