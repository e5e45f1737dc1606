/*
 * Binds the password screen's two input fields and its banner to views looked up by id, and clears
 * them on unbind. bind finds each view as required and casts it to its field's type; unbind sets
 * the same three fields to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

public class CreatePasswordActivity$$ViewBinder<T extends CreatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_password_affirm, "field 'et_password_affirm'");
    target.et_password_affirm = finder.castView(view, R.id.et_password_affirm, "field 'et_password_affirm'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that touches these fields sees null.
    target.et_password = null;
    target.et_password_affirm = null;
    target.banner = null;
  }
}
