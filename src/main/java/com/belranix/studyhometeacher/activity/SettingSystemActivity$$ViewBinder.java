/*
 * Binds the system-settings layout's three clickable rows, the title, the back button and the
 * cache-size label into SettingSystemActivity fields, and nulls them on unbind. Every view is
 * required and cast to its field's type, so a missing or mismatched view fails at bind time.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class SettingSystemActivity$$ViewBinder<T extends SettingSystemActivity> implements ViewBinder<T> {
  /**
   * The lookups run in field order. Each description string names the field for the error raised
   * on a missing view or a bad cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us'");
    target.rl_about_us = finder.castView(view, R.id.rl_about_us, "field 'rl_about_us'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    target.rl_clear_cache = finder.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rl_help'");
    target.rl_help = finder.castView(view, R.id.rl_help, "field 'rl_help'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache'");
    target.tv_clear_cache = finder.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'");
  }

  /**
   * Releases all six view references so the activity stops pointing at its old layout.
   */
  @Override public void unbind(T target) {
    target.rl_about_us = null;
    target.rl_clear_cache = null;
    target.rl_help = null;
    target.bar_title = null;
    target.go_back = null;
    target.tv_clear_cache = null;
  }
}
