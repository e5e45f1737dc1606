/*
 * Feedback screen with three fixed tabs: all evaluations, unreplied and replied, shown over a
 * ViewPager. CommonTabPagerAdapter calls back into getFragment for each page, and each page is a
 * NewEavaFragment created with a type equal to its tab position.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.CommonTabPagerAdapter;
import com.belranix.studyhometeacher.fragment.NewEavaFragment;

import java.util.Arrays;

/**
 * 新评价
 */
public class NewEavaActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {


    CommonTabPagerAdapter adapter1;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    TabLayout tabLayout;
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guestbook);
        ButterKnife.bind(this);
        // These two are looked up directly rather than bound, and they must be assigned here
        // before initData uses them.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        initData();
    }

    private void initData() {
        // The 3 passed here matches the three titles and the three cases in getFragment.
        adapter1 = new CommonTabPagerAdapter(getSupportFragmentManager(), 3,
                Arrays.asList("全部评价", "未回复", "已回复"), this);
        bar_title.setText("评价反馈");
        adapter1.setListener(this);
        viewpager.setAdapter(adapter1);
        // Runs after the pager has its adapter, so the tabs are built from that adapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        go_back.setOnClickListener(v -> finish());

    }

    @Override
    public Fragment getFragment(int position) {
        int type = 0;
        // Positions 0 to 2 map to types 0 to 2; any other position leaves type at 0.
        switch (position) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
        }
        return NewEavaFragment.newInstance(type);
    }
}
