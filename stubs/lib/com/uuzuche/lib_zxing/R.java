/* Stand-in for lib_zxing (com.uuzuche), not served on Maven Central: the one id the app uses from the library, the
   message that makes CaptureFragment's handler restart decoding (a plain constant, no resource behind it). */
package com.uuzuche.lib_zxing;

public final class R {

    public static final class id {
        public static final int restart_preview = 1;
    }
}
