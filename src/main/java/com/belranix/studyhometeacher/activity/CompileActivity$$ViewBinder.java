/*
 * Connects the edit screen's text box, title, back button, character counter and submit button to
 * a CompileActivity's fields, and clears them in unbind. Each id is required, so ButterKnife
 * throws if the layout lacks one. The counter's id tv_count_number is stored in the field named
 * tvCount.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * The type bound T is CompileActivity, so the same binder also serves its subclasses.
 */
public class CompileActivity$$ViewBinder<T extends CompileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.tv_count_number, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count_number, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.bar_title = null;
    target.go_back = null;
    target.tvCount = null;
    target.btn_submit = null;
  }
}
