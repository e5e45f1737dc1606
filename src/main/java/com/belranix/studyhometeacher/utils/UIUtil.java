/*
 * Looks up colours and drawables through the application context, so callers need no Context of
 * their own, and adjusts the tab views of a TabLayout in place.
 */
package com.belranix.studyhometeacher.utils;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belranix.studyhometeacher.StudyApplication;

public class UIUtil {

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(StudyApplication.getInstance(), colorResId);
    }

    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(StudyApplication.getInstance(), drawableResId);
    }

    /**
     * Narrows the tab indicator: each tab gets left and right margins (in px) of its own.
     */
    public static void setIndicator(TabLayout tabs, int leftMargin, int rightMargin) {
        // Child 0 of the TabLayout is taken as the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // Each tab loses its padding and gets width 0 with weight 1, so all tabs share the
            // strip's width equally before the margins are taken off each one.
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            tab.setLayoutParams(params);
            // The new params alone change the layout; invalidate also redraws the tab at once.
            tab.invalidate();
        }
    }
}
