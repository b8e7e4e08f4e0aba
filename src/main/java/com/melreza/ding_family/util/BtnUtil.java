package com.melreza.ding_family.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

import com.melreza.ding_family.R;

/**
 * Turns a submit button on or off and colours it to match: blue when it can be pressed, grey
 * when not. A shape background keeps its corners; any other background becomes a plain colour.
 */
public class BtnUtil {

    public static void enableButton(Button button) {
        button.setEnabled(true);
        setButtonColor(button, UiUtil.getColor(R.color.blue_29b3f4));
        button.setTextColor(UiUtil.getColor(R.color.white));
    }

    public static void disableButton(Button button) {
        button.setEnabled(false);
        setButtonColor(button, UiUtil.getColor(R.color.gray_cccccc));
        button.setTextColor(UiUtil.getColor(R.color.white));
    }

    private static void setButtonColor(Button button, int color) {
        Drawable background = button.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() so other views sharing the same drawable keep their colour
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            button.setBackgroundColor(color);
        }
    }
}
