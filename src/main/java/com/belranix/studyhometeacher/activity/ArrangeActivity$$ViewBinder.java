/*
 * Connects ArrangeActivity's eight view fields, including its PullToRefreshListView, to the views
 * in its layout. bind finds each id in source and casts the view into the field of the same name,
 * and unbind resets all eight fields to null so the activity no longer refers to its views after
 * unbinding.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class ArrangeActivity$$ViewBinder<T extends ArrangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the layout makes the finder fail with the
   * quoted field description, and a view of the wrong type fails in castView. The quoted names
   * must match the fields on ArrangeActivity, such as go_back and tvEmpty.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_class_count, "field 'tv_class_count'");
    target.tv_class_count = finder.castView(view, R.id.tv_class_count, "field 'tv_class_count'");
    view = finder.findRequiredView(source, R.id.btn_add_class, "field 'btn_add_class'");
    target.btn_add_class = finder.castView(view, R.id.btn_add_class, "field 'btn_add_class'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.barImage = null;
    target.tv_class_name = null;
    target.tv_class_count = null;
    target.btn_add_class = null;
    target.listView = null;
    target.tvEmpty = null;
  }
}
