/*
 * Connects the withdrawal screen's title, back button, convert button and count box to a
 * ConvertUTicketActivity's fields, and nulls them in unbind. Each id is looked up with
 * findRequiredView, so a missing view makes ButterKnife throw, naming the field.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * The four unbind assignments mirror the four bindings one for one.
 */
public class ConvertUTicketActivity$$ViewBinder<T extends ConvertUTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.btn_convert, "field 'btn_convert'");
    target.btn_convert = (Button) finder.castView(view, R.id.btn_convert, "field 'btn_convert'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = (EditText) finder.castView(view, R.id.et_count, "field 'et_count'");
  }

  @Override public void unbind(T target) {
    target.bar_title = null;
    target.go_back = null;
    target.btn_convert = null;
    target.et_count = null;
  }
}
