package com.belranix.stickheader.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab per page title of a ViewPager, in equal widths: tapping a tab shows its page, and the
 * tab of the page shown is highlighted as the pager moves.
 */
public class SlidingTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFFF8C00;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(v -> this.viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
        }
    }
}
