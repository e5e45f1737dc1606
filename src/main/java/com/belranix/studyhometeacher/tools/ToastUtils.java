/*
 * Shows short or long toasts, using either the given context or the application instance when no
 * context is passed.
 */
package com.belranix.studyhometeacher.tools;

import android.content.Context;
import android.widget.Toast;

import com.belranix.studyhometeacher.StudyApplication;

public class ToastUtils {

    /**
     * Uses the application context, so callers without an activity can still show a toast.
     */
    public static void showToast(String msg) {
        showToast(StudyApplication.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId is a string resource, which Toast resolves to its text.
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
