package com.melreza.ding_family.util;

import android.os.Looper;
import android.widget.Toast;

import com.melreza.ding_family.app.App;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String content) {
        if (toast != null && toast.getDuration() > 0) {
            toast.setText(content);
        } else {
            toast = Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastInNewLooper(String content) {
        // For threads without a Looper. prepare() throws if one exists, and loop() blocks this
        // thread until the looper quits.
        Looper.prepare();
        ToastUtil.showToast(content);
        Looper.loop();
    }
}
