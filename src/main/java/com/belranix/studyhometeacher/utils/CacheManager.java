/*
 * Measures folders recursively, formats byte counts in binary units, and deletes the app's stored
 * preferences and databases. getFolderSize descends into subfolders, while preference deletion
 * touches only the direct files of its folder.
 */
package com.belranix.studyhometeacher.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of the app's data folders, and clearing them.
 */
public class CacheManager {

    /**
     * A null or missing path counts 0, a file counts its length, and a folder counts the sum of
     * its children. A folder whose listing fails (listFiles returns null) adds nothing.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * e.g. "512.0 Byte", "1.50 KB", "2.25 MB".
     */
    public static CharSequence getFormatSize(long size) {
        if (size < 1024) {
            // For example, 512 gives "512.0 Byte".
            return size + ".0 Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Each pass divides by 1024 and moves up one unit, stopping at TB. For example, 2,359,296
        // bytes is 2304 KB, then 2.25 MB, giving "2.25 MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    /**
     * Deletes the files in the app's shared_prefs folder.
     */
    public static void cleanSharedPreference(Context context) {
        // Only plain files directly in shared_prefs are deleted; subfolders are left as they are.
        deleteFiles(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /**
     * Deletes the app's databases.
     */
    public static void cleanDatabases(Context context) {
        // Deletes every database name that the context reports.
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
