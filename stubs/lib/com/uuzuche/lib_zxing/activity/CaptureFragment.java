/* Stand-in for lib_zxing (com.uuzuche), not served on Maven Central: shows the camera preview in the caller's
   layout and decodes preview frames with zxing core until a code is read. After a result it waits until
   getHandler() gets the message R.id.restart_preview. */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.R;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    static final String LAYOUT_ID = "layout_id";

    private CodeUtils.AnalyzeCallback callback;
    private Camera camera;
    private SurfaceHolder holder;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == R.id.restart_preview) requestFrame();
        }
    };

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    /** R.id.restart_preview sent here restarts decoding of the preview. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getArguments() == null ? 0 : getArguments().getInt(LAYOUT_ID);
        View root = layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
        SurfaceView surface = findSurface(root);
        if (surface == null && root instanceof ViewGroup) {
            surface = new SurfaceView(inflater.getContext());
            ((ViewGroup) root).addView(surface, 0, new ViewGroup.LayoutParams(-1, -1));
        }
        if (surface != null) {
            surface.getHolder().addCallback(this);
        }
        return root;
    }

    private static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = findSurface(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (isResumed()) openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null || holder == null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // no camera permission yet, or the camera is busy: tried again on the next resume
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null) camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        new Thread(() -> {
            int[] pixels = new int[w * h];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0xff000000 | (data[i] & 0xff) * 0x010101;
            }
            String text = null;
            boolean unreadable = false;
            try {
                text = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            } catch (NotFoundException e) {
                // no code in this frame
            } catch (ReaderException e) {
                unreadable = true;
            }
            String result = text;
            boolean failed = unreadable;
            handler.post(() -> {
                if (callback == null || !isAdded()) return;
                if (result != null) {
                    callback.onAnalyzeSuccess(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888), result);
                } else if (failed) {
                    callback.onAnalyzeFailed();
                } else {
                    requestFrame();
                }
            });
        }).start();
    }
}
