/*
 * Finds each of the six views that RegisterActivity uses by resource id and assigns it to the
 * matching field on the target, then clears those same fields when unbinding.
 * Finder.findRequiredView fails when an id is absent, and castView converts the found view to the
 * field's declared type.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and cast in turn, and the quoted description is what ButterKnife
   * reports if a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code'");
    target.btn_get_code = finder.castView(view, R.id.btn_get_code, "field 'btn_get_code'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
    target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  /**
   * Nulls the same six fields so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.btn_get_code = null;
    target.go_back = null;
    target.iv_click = null;
    target.banner = null;
  }
}
