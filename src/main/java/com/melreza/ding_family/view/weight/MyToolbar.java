package com.melreza.ding_family.view.weight;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The app's toolbar: no start/end inset, so the custom title and buttons laid out inside it reach
 * the edges.
 */
public class MyToolbar extends Toolbar {

    public MyToolbar(Context context) {
        super(context);
        setContentInsetsAbsolute(0, 0);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentInsetsAbsolute(0, 0);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentInsetsAbsolute(0, 0);
    }
}
