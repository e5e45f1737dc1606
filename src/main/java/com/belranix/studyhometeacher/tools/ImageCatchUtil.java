/*
 * Reports the on-disk size of Glide's picture cache and clears that cache. getCacheSize totals the
 * cache directory with CacheManager.getFolderSize and formats the byte count. clearImageAllCache
 * empties the memory and disk caches, choosing threads by where it is called.
 */
package com.belranix.studyhometeacher.tools;

import android.os.Looper;

import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.utils.CacheManager;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's picture cache (GlideConfiguration's "image_catch" directory).
 */
public class ImageCatchUtil {

    public String getCacheSize() {
        return formatSize(CacheManager.getFolderSize(cacheDir()));
    }

    public void clearImageAllCache() {
        StudyApplication app = StudyApplication.getInstance();
        // Glide's memory cache can only be cleared on the main thread, so a call from another
        // thread clears only the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
            // The disk cache may only be cleared off the main thread.
            new Thread(() -> Glide.get(app).clearDiskCache()).start();
        } else {
            Glide.get(app).clearDiskCache();
        }
    }

    private File cacheDir() {
        return new File(StudyApplication.getInstance().getCacheDir(), GlideConfiguration.GLIDE_CARCH_DIR);
    }

    /**
     * For example, 1,572,864 bytes is 1536 KB, which is not below 1024, so it becomes "1.5MB".
     * Anything under 1 KB still shows in KB, e.g. 512 bytes gives "0.5KB".
     */
    private static String formatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
