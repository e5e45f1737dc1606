/*
 * Connects GuestbookActivity's five view fields to views in its layout. bind finds each view by
 * resource id in source and casts it to the field's type. unbind sets the same fields back to
 * null. Each quoted field description goes into the error raised when a required view is missing.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class GuestbookActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.GuestbookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup is required, so a layout without this id fails here, and the error message
    // names the field.
    view = finder.findRequiredView(source, R.id.shvp_content, "field 'shvp_content'");
    target.shvp_content = finder.castView(view, R.id.shvp_content, "field 'shvp_content'");
    view = finder.findRequiredView(source, R.id.stl_stick, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.stl_stick, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
  }

  @Override
  public void unbind(T target) {
    target.shvp_content = null;
    target.tabLayout = null;
    target.go_back = null;
    target.bar_title = null;
    target.tvNone = null;
  }
}
