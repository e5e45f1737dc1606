/*
 * Binds the six views of the single-class time screen into SetOneClassTime. bind finds each
 * required id in the source, casts it to the field's declared type (TextView, EditText,
 * RelativeLayout or Button) and stores it. unbind nulls the same fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class SetOneClassTime$$ViewBinder<T extends SetOneClassTime> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error naming the quoted field.
   * The layout passed to setContentView must therefore declare all six.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.et_class_name, "field 'et_class_name'");
    target.et_class_name = finder.castView(view, R.id.et_class_name, "field 'et_class_name'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'");
    target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create'");
    target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.tv_time = null;
    target.et_class_name = null;
    target.rl_time = null;
    target.btn_create = null;
  }
}
