package com.melreza.ding_family.util;

import android.os.Handler;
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
        // thread until the looper quits, once the toast has had its time.
        Looper.prepare();
        ToastUtil.showToast(content);
        new Handler().postDelayed(Looper.myLooper()::quitSafely, 3500);
        Looper.loop();
    }
}
