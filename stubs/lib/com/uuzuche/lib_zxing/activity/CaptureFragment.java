/* Stand-in for lib_zxing (com.uuzuche), not served on Maven Central: shows the caller's scanner layout and decodes
   what the camera sees with zxing core, a frame every 300 ms while it is shown, until a code is read. The camera is
   the host's: it sees the image file named by the system property "camera.image" (host.Device.showToCamera), and
   only with the camera permission granted. After a result it waits until getHandler() gets RESTART_PREVIEW. */
package com.uuzuche.lib_zxing.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureFragment extends Fragment {

    /** The message that makes getHandler() decode frames again after a result. */
    public static final int RESTART_PREVIEW = 1;
    static final String LAYOUT_ID = "layout_id";
    private static final long FRAME_MS = 300;

    private CodeUtils.AnalyzeCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RESTART_PREVIEW) requestFrame();
        }
    };
    private final Runnable frame = this::decodeFrame;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    /** RESTART_PREVIEW sent here restarts decoding. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getArguments() == null ? 0 : getArguments().getInt(LAYOUT_ID);
        return layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFrame();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(frame);
        super.onPause();
    }

    private void requestFrame() {
        handler.removeCallbacks(frame);
        if (isResumed()) handler.postDelayed(frame, FRAME_MS);
    }

    private void decodeFrame() {
        String path = System.getProperty("camera.image");
        boolean camera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        Bitmap picture = camera && path != null ? BitmapFactory.decodeFile(path) : null;
        if (picture == null || callback == null) {
            requestFrame();
            return;
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        String text;
        try {
            text = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            requestFrame(); // no readable code in this frame
            return;
        }
        if (TextUtils.isEmpty(text)) {
            callback.onAnalyzeFailed();
        } else {
            callback.onAnalyzeSuccess(picture, text);
        }
    }
}
