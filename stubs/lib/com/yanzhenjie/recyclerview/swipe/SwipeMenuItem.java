/* Stand-in for SwipeRecyclerView 1.0.x (com.yanzhenjie.recyclerview.swipe), not served on Maven Central: one
   menu button, shown as a TextView. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class SwipeMenuItem {

    private final Context context;
    private int background;
    private String text;
    private int textColor = Color.BLACK;
    int width = -2;
    int height = -1;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** In px. */
    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * Builds only a text label; the library's menu item can also carry an icon (setImage), which
     * this stub cannot show.
     */
    TextView makeView() {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(textColor);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(16, 0, 16, 0);
        if (background != 0) tv.setBackgroundResource(background);
        return tv;
    }
}
