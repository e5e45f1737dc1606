/*
 * Finds the fragment's empty-state text, swipe-refresh layout and pull-to-refresh list by id in
 * the given source and assigns them to its fields. unbind clears all three, which is why the
 * fragment's network callbacks check these fields for null before using them.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class CustomerAllFragment$$ViewBinder<T extends CustomerAllFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so binding fails if the layout lacks one of these ids.
        view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
        target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.tvNone = null;
        target.refresh = null;
        target.listView = null;
    }
}
