/*
 * Binds the back button, title and user-name label into a ShowTeacherNameActivity, requiring each
 * view, and clears the three fields on unbind.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class ShowTeacherNameActivity$$ViewBinder<T extends ShowTeacherNameActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with a message naming
   * the field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.tv_user_name = null;
  }
}
