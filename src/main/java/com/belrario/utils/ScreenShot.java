package com.belrario.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures views as bitmaps and saves them as JPEG files.
 */
public class ScreenShot {

    private static final String TAG = "ScreenShot";

    /**
     * Draws the view, at its current size, into a new bitmap.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Draws the whole page of the WebView (its content height, scaled) into a bitmap, or the
     * view's own size while the page reports no content height; null when the view has no size
     * yet or the bitmap cannot be allocated.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap captureWebView(WebView webView) {
        int width = webView.getWidth();
        int height = (int) (webView.getContentHeight() * webView.getScale());
        if (height <= 0) {
            height = webView.getHeight();
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "captureWebView", e);
            return null;
        }
    }

    /**
     * Saves the bitmap as a JPEG in dir under the app's external files directory and returns the
     * file path, or null when writing fails.
     */
    public static String saveImage(Context context, Bitmap bitmap, String dir) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "saveImage", e);
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the bitmap like saveImage, then adds it to the system gallery (MediaStore) and tells
     * the media scanner. Throws IllegalStateException when the file cannot be written.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String dir) {
        String path = saveImage(context, bitmap, dir);
        if (path == null) {
            throw new IllegalStateException("image not saved");
        }
        File file = new File(path);
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
