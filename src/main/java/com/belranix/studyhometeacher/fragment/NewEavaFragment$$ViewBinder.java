/*
 * Copies three views from an inflated NewEavaFragment layout into the fragment's package-private
 * fields, and clears them again. bind looks up each id in source and casts it to the field's
 * declared type. findRequiredView fails with the given description when an id is absent, so the
 * layout must contain listview, rootview and noview.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class NewEavaFragment$$ViewBinder<T extends NewEavaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.noview, "field 'noview'");
    target.noview = finder.castView(view, R.id.noview, "field 'noview'");
  }

  /**
   * Nulls every bound field, so the fragment no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.rootView = null;
    target.noview = null;
  }
}
