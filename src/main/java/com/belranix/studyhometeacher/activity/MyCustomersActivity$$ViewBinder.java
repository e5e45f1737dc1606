/*
 * Binds the customers screen's back text, title text, sliding tab strip and view pager into the
 * activity's fields by resource id. unbind nulls the same four fields, so the fields hold views
 * only between the two calls.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class MyCustomersActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.MyCustomersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    // The field named tab is looked up under the stl_stick id.
    view = finder.findRequiredView(source, R.id.stl_stick, "field 'tab'");
    target.tab = finder.castView(view, R.id.stl_stick, "field 'tab'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.tab = null;
    target.vp = null;
  }
}
