package com.belranix.studyhometeacher.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * Watches a root view and tells whether the soft keyboard is open (the visible part of the
 * window is more than 100dp shorter than the root view).
 */
public class SoftKeyboardStateHelper {
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    private void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        float limit = 100 * activityRootView.getResources().getDisplayMetrics().density;
        isSoftKeyboardOpened = heightDiff > limit;
    }
}
