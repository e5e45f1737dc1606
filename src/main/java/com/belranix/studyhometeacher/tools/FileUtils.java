package com.belranix.studyhometeacher.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belranix.studyhometeacher.StudyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files made small enough for upload.
 */
public class FileUtils {
    private static final long MAX_SIZE = 200 * 1024;

    /**
     * A picture over 200 KB is scaled down and saved again as a JPEG in the cache directory; a
     * smaller one, or one that cannot be decoded, is returned as it is.
     */
    public static File scal(String path) {
        File file = new File(path);
        long size = file.length();
        if (size < MAX_SIZE) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = (int) Math.ceil(Math.sqrt((double) size / MAX_SIZE));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return file;
        }
        File out = new File(StudyApplication.getInstance().getCacheDir(), "scal_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
