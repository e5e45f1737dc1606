/*
 * Shows the customer list in two swipeable pages under a sliding tab strip, with a back text that
 * closes the screen and a fixed title. onCreate sets the layout, binds the views, gives the pager
 * an adapter and then attaches the tab strip to it. The adapter takes its page count and tab
 * labels from one title array. Each page is a CustomersFragment that receives a type number: 1 for
 * the first page and 0 for the second.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.stickheader.tab.SlidingTabLayout;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.fragment.CustomersFragment;

/**
 * 我的客户
 */
public class MyCustomersActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.stl_stick)
    SlidingTabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_customers);
        // The views must be bound before the calls below use them.
        ButterKnife.bind(this);

        vp.setAdapter(new ClassPagerAdapter(getSupportFragmentManager()));
        // The pager is given its adapter before the tab strip is attached, so the strip can read
        // the page count and titles.
        tab.setViewPager(vp);

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar_title.setText("我的客户");
    }

    private class ClassPagerAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, and its order sets the tab labels, so it must
         * match the cases in getItem.
         */
        private final String[] titles = {"正式客户", "关注者"};

        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // With two pages the pager asks only for positions 0 and 1; the default case repeats
            // page 0's fragment.
            switch (position) {
                case 0: // 正式客户
                    fragment = CustomersFragment.newInstance(1);
                    break;

                case 1: // 关注者
                    fragment = CustomersFragment.newInstance(0);
                    break;

                default:
                    fragment = CustomersFragment.newInstance(1);
                    break;
            }
            return fragment;
        }
    }

}
