package com.melreza.ding_family.util;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarVisibleUtil {

    /**
     * Hides the status bar for this activity's window, so the screen uses the full height.
     */
    public static void hideSystemBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
