/*
 * Lays out a vertical column whose XML children stay on top, with a ViewPager below that takes the
 * remaining height. The constructor creates the pager, and onFinishInflate moves it after the
 * inflated children. StickHeaderViewPagerBuilder collects the page fragments, and notifyData then
 * sets an adapter over them using the fragment manager given earlier.
 */
package com.belranix.stickheader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical layout whose children from XML form the header (e.g. the tabs), which stays in place
 * above a ViewPager of list fragments filled through StickHeaderViewPagerBuilder.
 */
public class StickHeaderViewPager extends LinearLayout {
    private final ViewPager viewPager;

    public StickHeaderViewPager(Context context) {
        this(context, null);
    }

    public StickHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter places its fragments into the pager by view id, so the pager needs
        // an id of its own.
        viewPager.setId(generateViewId());
        // Height 0 with weight 1 makes the pager fill whatever height the header children leave.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header children from XML were added after the pager; move the pager below them.
        removeView(viewPager);
        // addView without params reuses the pager's existing LayoutParams, so the zero height and
        // weight of 1 are kept.
        addView(viewPager);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Collects pages for one StickHeaderViewPager. setFragmentManager must be called before
     * notifyData, because the adapter is built with whatever manager is held at that moment.
     */
    public static class StickHeaderViewPagerBuilder {
        private final StickHeaderViewPager stickHeaderViewPager;
        private FragmentManager fragmentManager;
        private final List<StickHeaderListFragment> fragments = new ArrayList<>();

        private StickHeaderViewPagerBuilder(StickHeaderViewPager stickHeaderViewPager) {
            this.stickHeaderViewPager = stickHeaderViewPager;
        }

        public static StickHeaderViewPagerBuilder stickTo(StickHeaderViewPager stickHeaderViewPager) {
            return new StickHeaderViewPagerBuilder(stickHeaderViewPager);
        }

        public StickHeaderViewPagerBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public StickHeaderViewPagerBuilder addScrollFragments(StickHeaderListFragment... fragments) {
            // Appends, so repeated calls add pages after the earlier ones in call order.
            this.fragments.addAll(Arrays.asList(fragments));
            return this;
        }

        /**
         * Shows the fragments as the pager's pages, titled by their getTitle().
         */
        public void notifyData() {
            // Replaces any previous adapter. getItem, getCount and getPageTitle read the builder's
            // list directly, so the page order follows the order in which fragments were added.
            stickHeaderViewPager.viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return fragments.get(position).getTitle();
                }
            });
        }
    }
}
