/*
 * Binds the purchase-record screen's back button, title and pull-to-refresh list to views looked
 * up by id, and clears them on unbind. bind finds each view as required and casts it to its
 * field's type; unbind nulls the same three fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class CustomerBuyRedActivity$$ViewBinder<T extends CustomerBuyRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Any use of these fields after unbind sees null.
    target.go_back = null;
    target.bar_title = null;
    target.listView = null;
  }
}
