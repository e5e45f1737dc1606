/*
 * Connects MyDynamicActivity's five view fields and its add-button handler to the layout through
 * ButterKnife. bind finds each required view by id, casts it into the target field, and sends
 * clicks on btn_add to target.btn_add through a debouncing listener. unbind clears the five fields
 * again.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class MyDynamicActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // btn_add gets only a click listener and no field keeps a reference to it, which is why unbind
    // never touches it.
    view = finder.findRequiredView(source, R.id.btn_add, "method 'btn_add'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btn_add(p0);
        }
      });
  }

  /**
   * The btn_add listener stays attached after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.empty = null;
    target.listView = null;
    target.go_back = null;
    target.bar_title = null;
    target.bar_more = null;
  }
}
