/*
 * Binds six views from the settings-title layout into the matching fields of a
 * SettingHonorActivity and clears them again on unbind. Each view is looked up by resource id with
 * findRequiredView and then cast to the field's declared type, so a missing id or a wrong widget
 * type fails during binding rather than later.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class SettingHonorActivity$$ViewBinder<T extends SettingHonorActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which appears in the error that is raised
   * when the view is absent or fails the cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jobs, "field 'tv_jobs'");
    target.tv_jobs = finder.castView(view, R.id.tv_jobs, "field 'tv_jobs'");
    view = finder.findRequiredView(source, R.id.tv_checking_jobs, "field 'tv_checking_jobs'");
    target.tv_checking_jobs = finder.castView(view, R.id.tv_checking_jobs, "field 'tv_checking_jobs'");
    view = finder.findRequiredView(source, R.id.btn_check, "field 'btn_check'");
    target.btn_check = finder.castView(view, R.id.btn_check, "field 'btn_check'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.et_jobs, "field 'et_jobs'");
    target.et_jobs = finder.castView(view, R.id.et_jobs, "field 'et_jobs'");
  }

  /**
   * Sets every bound field back to null, so the activity no longer holds the old view hierarchy
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_jobs = null;
    target.tv_checking_jobs = null;
    target.btn_check = null;
    target.go_back = null;
    target.bar_title = null;
    target.et_jobs = null;
  }
}
