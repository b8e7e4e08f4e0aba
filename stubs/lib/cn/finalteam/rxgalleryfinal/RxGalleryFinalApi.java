/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), RxJava 1 line not served on Maven Central: takes a
   photo with the system camera app, and crops an image to a centre square saved as JPEG. Results go to the
   callbacks as file paths under getModelPath(). */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxGalleryFinalApi {

    public interface ScanCallback {
        void onScanCompleted(String[] images);
    }

    private static Context appContext;
    private static Uri shot;
    private static String cropped;

    static void remember(Context context) {
        if (context != null) appContext = context.getApplicationContext();
    }

    /** The camera app answers the activity with request code 19001. */
    public static void openZKCamera(Activity activity) {
        remember(activity);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            shot = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            shot = null;
        }
        if (shot != null) capture.putExtra(MediaStore.EXTRA_OUTPUT, shot);
        try {
            activity.startActivityForResult(capture, 19001);
        } catch (ActivityNotFoundException e) {
            shot = null;
        }
    }

    /** The photo just taken, copied to a file. */
    public static void openZKCameraForResult(Activity activity, ScanCallback callback) {
        remember(activity);
        Uri uri = shot;
        shot = null;
        String path = uri == null ? null : copy(activity, uri, "photo_");
        if (path != null) callback.onScanCompleted(new String[]{path});
    }

    /** Writes a centre-square JPEG of inPath into outDir; cropActivityForResult hands it over. */
    public static void cropScannerForResult(Activity activity, String outDir, String inPath) {
        remember(activity);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inPath, o);
        int side = Math.min(o.outWidth, o.outHeight);
        if (side <= 0) return;
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (side / o.inSampleSize > 1024) o.inSampleSize *= 2;
        Bitmap image = BitmapFactory.decodeFile(inPath, o);
        if (image == null) return;
        int s = Math.min(image.getWidth(), image.getHeight());
        Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - s) / 2, (image.getHeight() - s) / 2, s, s);
        File dir = new File(outDir);
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (square.compress(Bitmap.CompressFormat.JPEG, 90, os)) cropped = out.getPath();
        } catch (IOException e) {
            out.delete();
        }
    }

    /** The last cropped image, once. */
    public static void cropActivityForResult(Activity activity, ScanCallback callback) {
        String path = cropped;
        cropped = null;
        if (path != null) callback.onScanCompleted(new String[]{path});
    }

    /** The folder for copies and crops. */
    public static String getModelPath() {
        File base = appContext == null ? null : appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) base = appContext != null ? appContext.getFilesDir() : Environment.getExternalStorageDirectory();
        return new File(base, "rxgalleryfinal").getPath();
    }

    static String copy(Context context, Uri uri, String prefix) {
        File dir = new File(getModelPath());
        dir.mkdirs();
        File out = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (IOException | RuntimeException e) {
            out.delete();
        }
        if (out.length() > 0) return out.getPath();
        out.delete();
        return null;
    }
}
