/*
 * Fills NewGuestBookFragment's listview, rootview and noview fields from an inflated layout, and
 * clears them on unbind. Each view is looked up in source and cast to the field's type.
 * findRequiredView fails with the quoted field description if the layout lacks an id, so all three
 * ids must be present.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class NewGuestBookFragment$$ViewBinder<T extends NewGuestBookFragment> implements ButterKnife.ViewBinder<T> {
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
   * Drops the references, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.rootView = null;
    target.noview = null;
  }
}
