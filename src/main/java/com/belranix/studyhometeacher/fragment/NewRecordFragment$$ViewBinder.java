/*
 * Binds NewRecordFragment's listView to pull_to_refresh_listView and noview to tv_empty, and nulls
 * both on unbind. findRequiredView fails with the quoted description when the layout lacks an id,
 * so both ids must be present.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class NewRecordFragment$$ViewBinder<T extends NewRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.pull_to_refresh_listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'noview'");
    target.noview = finder.castView(view, R.id.tv_empty, "field 'noview'");
  }

  /**
   * Clears both fields so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.noview = null;
  }
}
