/*
 * Binds the back button, title and list view of the class-time layout into a
 * ShowClassTimeActivity, requiring each view and casting it to its field type, and nulls all three
 * on unbind.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class ShowClassTimeActivity$$ViewBinder<T extends ShowClassTimeActivity> implements ViewBinder<T> {
  /**
   * A view missing from the inflated layout stops binding with an error that names the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.listView = null;
  }
}
