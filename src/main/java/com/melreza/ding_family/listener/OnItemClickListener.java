/*
 * Single-method callback that reports an item by its int position.
 */
package com.melreza.ding_family.listener;

public interface OnItemClickListener {
    public void onItemClick(int position);
}
