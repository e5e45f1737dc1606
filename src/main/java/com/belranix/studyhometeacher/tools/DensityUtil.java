/*
 * Converts dp values to pixels, and reports the screen's width and height in pixels from the
 * application's resources.
 */
package com.belranix.studyhometeacher.tools;

import android.content.Context;
import android.util.DisplayMetrics;

import com.belranix.studyhometeacher.StudyApplication;

/**
 * dp to pixel conversion and the screen size in pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getW() {
        return metrics().widthPixels;
    }

    public static int getH() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return StudyApplication.getInstance().getResources().getDisplayMetrics();
    }
}
