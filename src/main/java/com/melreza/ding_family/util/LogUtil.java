package com.melreza.ding_family.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ding_family";

    public static void debugText(String text) {
        // Log.d throws on a null message, so null is written as "null".
        Log.d(TAG, String.valueOf(text));
    }
}
