/*
 * Binds the login screen's views into LoginActivity: each required view is looked up by id in the
 * source, cast, and stored in the matching field of the target. The find-password and register
 * views get debouncing click listeners that forward to target.onClick. unbind clears only the four
 * view fields; the click listeners stay on their views.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

public class LoginActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // Both clickable views are looked up with "method 'onClick'" as the description, because no
    // field receives them. findRequiredView fails at bind time if either id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regirste, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, the four fields are null, so no code may touch them once the activity has
   * been unbound.
   */
  @Override public void unbind(T target) {
    target.et_password = null;
    target.et_user_name = null;
    target.btn_login = null;
    target.banner = null;
  }
}
