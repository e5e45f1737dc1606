/*
 * Shows the parent messages in three tabs. CommonTabPagerAdapter asks this activity for each
 * page's fragment through the TabPagerListener callback.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.CommonTabPagerAdapter;
import com.belranix.studyhometeacher.fragment.NewGuestBookFragment;

import java.util.Arrays;

/**
 * 家长留言: tabs 全部留言/未回复/已回复, each a NewGuestBookFragment of type 0/1/2.
 */
public class NewGuestbookActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guestbook);
        ((TextView) findViewById(R.id.bar_title)).setText("家长留言");
        findViewById(R.id.go_back).setOnClickListener(v -> finish());
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // The page count of 3 must match the three titles, so that every tab has a label.
        CommonTabPagerAdapter adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), 3,
                Arrays.asList("全部留言", "未回复", "已回复"), this);
        adapter.setListener(this);
        viewpager.setAdapter(adapter);
        // This is called after setAdapter, so the tabs take their titles and count from the
        // adapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public Fragment getFragment(int position) {
        // A position of 0, 1 or 2 is passed on unchanged as the fragment's type.
        return NewGuestBookFragment.newInstance(position);
    }
}
