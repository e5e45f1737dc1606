/*
 * Connects ScheduleFragment's four view fields to views found by resource id in a source object,
 * and clears them again. bind looks up each id with findRequiredView, and castView then converts
 * the view to the field's declared type. The quoted field names are the descriptions the library
 * uses when a view is missing or has the wrong type. unbind nulls the same four fields, so the
 * fragment stops holding those views.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class ScheduleFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.ScheduleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = (ImageView) finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Must null every field that bind assigns; a field added to bind without a matching line here
   * would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.bar_title = null;
    target.go_back = null;
    target.barImage = null;
    target.listView = null;
  }
}
