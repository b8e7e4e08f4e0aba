package com.melreza.ding_family.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. Extras always go under the key "mode", which is where the started screens
 * read them.
 */
public class ActUtil {

    public static void startActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * Clears every screen of the task, so the started activity is the only one left. Works from the
     * application context too.
     */
    public static void startActivityNewTask(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The mode is read back with getIntExtra("mode", ...).
     */
    public static void startActivityWithMode(Context context, Class<?> clazz, int mode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * The mode is read back with getExtras().getString("mode").
     */
    public static void startWithExtra(Context context, Class<?> clazz, String mode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    public static void startWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
