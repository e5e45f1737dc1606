package com.belranix.studyhometeacher.adapter.nocache;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the customer tabs 全部 / 正式客户 / 关注者, in list order. Pages that leave the pager's
 * range are destroyed and their state saved, instead of being kept in memory.
 */
public class NoCachePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles = {"全部", "正式客户", "关注者"};
    private List<? extends Fragment> fragments;

    public NoCachePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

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
        return titles[position];
    }
}
