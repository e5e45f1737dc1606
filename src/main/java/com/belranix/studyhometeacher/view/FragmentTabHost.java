package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Tab host whose tab fragments stay added: switching tabs hides the current fragment and shows
 * (or first adds) the chosen one, so the fragments keep their views and get onHiddenChanged.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(tag -> {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // After a restart the fragment manager already holds the tab's fragment.
        info.fragment = manager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo selected = null;
        for (TabInfo info : tabs) {
            if (info.tag.equals(tabId)) {
                selected = info;
            }
        }
        if (selected == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        for (TabInfo info : tabs) {
            if (info != selected && info.fragment != null && !info.fragment.isHidden()) {
                ft.hide(info.fragment);
            }
        }
        if (selected.fragment == null) {
            selected.fragment = Fragment.instantiate(context, selected.clss.getName(), selected.args);
            ft.add(containerId, selected.fragment, selected.tag);
        } else {
            ft.show(selected.fragment);
        }
        ft.commit();
    }

    /**
     * Adds the current tab's fragment if selecting the first tab did not (Robolectric's TabHost
     * selects no tab on addTab).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String tag = getCurrentTabTag();
        for (TabInfo info : tabs) {
            if (info.tag.equals(tag) && info.fragment == null) {
                onTabChanged(tag);
            }
        }
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
