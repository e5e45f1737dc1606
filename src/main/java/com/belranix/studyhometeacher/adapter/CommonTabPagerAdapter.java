/*
 * Serves a fixed number of tab pages to a pager. The page count and titles are set at
 * construction, and the fragment for each page is requested from a TabPagerListener that the
 * screen supplies.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed tabs: count pages titled from titles; each page's fragment comes from the listener.
 */
public class CommonTabPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private List<String> titles;
    private TabPagerListener listener;

    /**
     * titles needs at least count entries, since getPageTitle indexes it by page position.
     */
    public CommonTabPagerAdapter(FragmentManager fm, int count, List<String> titles, Context context) {
        super(fm);
        this.count = count;
        this.titles = titles;
    }

    public void setListener(TabPagerListener listener) {
        this.listener = listener;
    }

    /**
     * getItem calls the listener directly, so setListener must run before the pager first asks for
     * a page.
     */
    @Override
    public Fragment getItem(int position) {
        return listener.getFragment(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public interface TabPagerListener {
        Fragment getFragment(int position);
    }
}
