/*
 * Shows the orders of one course in two tabs, in progress and completed. initDate reads the course
 * id and name from the intent extras. initView titles the screen with that name, attaches a pager
 * adapter whose pages each hold a CourseOrderFragment for the course id, and links the tab bar to
 * the pager. The back button closes the screen.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.fragment.courseorder.CourseOrderFragment;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.utils.UIUtil;

public class ItemOrderActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both stay null when no extras arrive, which leaves the title empty and passes a null course
     * id to each fragment.
     */
    private String cId, cName;

    @Override
    protected void initView() {
        title.setText(cName);
        // FragmentStatePagerAdapter may destroy off-screen pages and recreate them later through
        // getItem.
        CourseOrderPagerAdapter courseOrderPagerAdapter = new CourseOrderPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(courseOrderPagerAdapter);
        // setupWithViewPager builds one tab per page and labels each with getPageTitle, so the tab
        // text comes from the adapter's titles array.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabTextColors(UIUtil.getColor(R.color.text_color_99), UIUtil.getColor(R.color.text_55));
        UIUtil.setIndicator(tabLayout, DensityUtil.dip2px(this, 6), DensityUtil.dip2px(this, 6));
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_item_order;
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
            cName = bundle.getString("cName");
        }
    }

    private class CourseOrderPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The page count is this array's length, so adding a title also needs a matching case in
         * getItem.
         */
        private final String[] titles = {"进行中", "已完成"};

        public CourseOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CourseOrderFragment courseOrderFragment;
            // Position 0 passes "1" and position 1 passes "2" to the fragment, each with the
            // course id. Any other position falls back to "1".
            switch (position) {
                case 0:
                    courseOrderFragment = CourseOrderFragment.newInstance("1", cId);
                    break;
                case 1:
                    courseOrderFragment = CourseOrderFragment.newInstance("2", cId);
                    break;
                default:
                    courseOrderFragment = CourseOrderFragment.newInstance("1", cId);
                    break;
            }
            return courseOrderFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }
}
