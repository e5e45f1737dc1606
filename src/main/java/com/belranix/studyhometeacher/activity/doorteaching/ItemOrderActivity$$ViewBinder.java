/*
 * Binds ItemOrderActivity's title, tab bar and pager to their layout ids. It routes the back
 * button to the activity's no-argument onClick, and unbind clears the three fields. Every view is
 * required, so a layout missing any of these ids fails during bind.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class ItemOrderActivity$$ViewBinder<T extends ItemOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no view because back is its only click target.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
