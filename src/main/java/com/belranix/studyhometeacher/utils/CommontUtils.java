/*
 * Changes the transparency of an activity's whole window, to dim it behind a popup or restore it.
 */
package com.belranix.studyhometeacher.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class CommontUtils {

    /**
     * Dims (alpha below 1) or restores (1) the activity's window behind a popup.
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        // The cast throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Writing back the same LayoutParams that were read keeps the window's other attributes
        // while applying the new alpha.
        activity.getWindow().setAttributes(lp);
    }
}
