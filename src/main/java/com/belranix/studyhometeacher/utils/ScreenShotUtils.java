package com.belranix.studyhometeacher.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps as JPEG files for upload. Each method gives the file, or null when there is no
 * bitmap or it could not be written.
 */
public class ScreenShotUtils {

    /**
     * Into the app's cache folder.
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        return save(bitmap, context.getCacheDir(), "thumb_");
    }

    /**
     * A watermarked ID card photo, into the app's cache folder.
     */
    public static File saveImageIdcard(Context context, Bitmap bitmap) {
        return save(bitmap, context.getCacheDir(), "idcard_");
    }

    /**
     * Into the app's pictures folder, and announced to the gallery.
     */
    public static File saveImageToGalleryReturnFile(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = save(bitmap, dir != null ? dir : context.getFilesDir(), "video_");
        if (file != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    private static File save(Bitmap bitmap, File dir, String prefix) {
        if (bitmap == null) {
            return null;
        }
        dir.mkdirs();
        File file = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
