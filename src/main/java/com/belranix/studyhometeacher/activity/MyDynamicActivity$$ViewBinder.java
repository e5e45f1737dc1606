/*
 * Wires MyDynamicActivity's annotated fields and its add-button handler to views found in the
 * given source, and clears those fields on unbind. bind must run after a layout holding all six
 * ids has been set.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class MyDynamicActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these ids stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'bar_more'");
    target.bar_more = finder.castView(view, R.id.bar_more, "field 'bar_more'");
    view = finder.findRequiredView(source, R.id.btn_add, "method 'btn_add'");
    // The debouncing listener drops rapid repeat taps and forwards the rest to btn_add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.btn_add(p0);
      }
    });
  }

  /**
   * No field holds the click listener, so unbind leaves it on the button and releases only the
   * five view references.
   */
  @Override public void unbind(T target) {
    target.empty = null;
    target.listView = null;
    target.go_back = null;
    target.bar_title = null;
    target.bar_more = null;
  }
}
