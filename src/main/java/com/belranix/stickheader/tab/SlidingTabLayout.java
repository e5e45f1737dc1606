package com.belranix.stickheader.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * One tab per page title of a ViewPager: tapping a tab shows its page, and the tab of the page shown
 * is selected as the pager moves. A TabLayout, so that layouts shared with TabLayout screens fit both.
 */
public class SlidingTabLayout extends TabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }
}
