/*
 * Connects HistoryScheduleActivity's four view fields to its layout. bind looks up each id in
 * source and casts the view to the field type, failing with the quoted description if the id is
 * missing. unbind clears the same four fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class HistoryScheduleActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.HistoryScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    // barImage is a required view, so the layout must contain this id even though the activity
    // never uses the field.
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.bar_title = null;
    target.go_back = null;
    target.barImage = null;
    target.listView = null;
  }
}
