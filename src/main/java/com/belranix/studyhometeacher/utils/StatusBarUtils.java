/*
 * Colours an activity's status bar from a colour resource on API 21 and later, and does nothing on
 * older versions.
 */
package com.belranix.studyhometeacher.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the status bar of the activity (Android 5.0 and later).
     */
    public static void setWindowStatusBarColor(Context context, int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast needs an Activity context; any other Context throws ClassCastException
            // here.
            Window window = ((Activity) context).getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set below does
            // not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(context, colorResId));
        }
    }
}
