package com.melreza.ding_family.util;

import android.app.Activity;

public class UpdateUtil {

    /**
     * There is no update source: neither the app nor its server offers a version check or a
     * download, so this does nothing. The second argument is always null at the callers.
     */
    public static void checkUpdate(Activity activity, Object listener) {
    }
}
