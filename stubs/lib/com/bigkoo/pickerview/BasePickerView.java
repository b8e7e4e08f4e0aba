/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served on Maven Central: a dialog
   at the bottom of the screen with the caller's layout (setLayoutRes) on top and framework NumberPicker wheels
   below it. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Always shows in a Dialog pinned to the bottom of the window here; the library's 3.x picker by
 * default adds its view to the activity's decor view and uses a dialog only when asked to.
 */
abstract class BasePickerView {

    final Context context;
    final Dialog dialog;
    final LinearLayout wheels;
    View customView;

    BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        if (layoutRes != 0) {
            customView = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(customView);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customView != null && customListener != null) {
            customListener.customLayout(customView);
        }
    }

    NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    public void show() {
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window is already gone with its activity
        }
    }
}
