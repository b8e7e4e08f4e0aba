package com.melreza.ding_family.util;

import android.os.Handler;

import com.uuzuche.lib_zxing.activity.CaptureFragment;

public class ZxingUtil {

    /**
     * Re-arms decoding of the scanner after delayMs, so the next code in view is read. Does
     * nothing when the scanner is not running (no handler yet, or already closed).
     */
    public static void restartPreview(CaptureFragment fragment, long delayMs) {
        if (fragment == null) return;
        Handler handler = fragment.getHandler();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(CaptureFragment.RESTART_PREVIEW, delayMs);
        }
    }
}
