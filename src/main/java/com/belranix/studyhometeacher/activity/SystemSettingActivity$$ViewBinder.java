/*
 * Wires the settings screen's views into a SystemSettingActivity instance. bind looks up each view
 * by id in the source and stores it in the target's field. For the about-us, clear-cache and help
 * views it also attaches a click listener that forwards to target.onClick. unbind clears the same
 * six fields, so the activity can use those fields only between the two calls.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class SystemSettingActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.SystemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so any of these ids
    // missing from the layout stops binding. The description string names the field and method for
    // that failure.
    view = finder.findRequiredView(source, R.id.about_us_tv, "field 'about_us_tv' and method 'onClick'");
    target.about_us_tv = finder.castView(view, R.id.about_us_tv, "field 'about_us_tv'");
    // The debouncing listener ignores clicks arriving in quick succession after one is handled, so
    // a rapid double tap opens one page or clears the cache once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache_ll, "field 'clear_cache_ll' and method 'onClick'");
    target.clear_cache_ll = finder.castView(view, R.id.clear_cache_ll, "field 'clear_cache_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cache_size_tv, bar_title and go_back get no listener here; the activity sets go_back's click
    // itself in initview.
    view = finder.findRequiredView(source, R.id.cache_size_tv, "field 'cache_size_tv'");
    target.cache_size_tv = finder.castView(view, R.id.cache_size_tv, "field 'cache_size_tv'");
    view = finder.findRequiredView(source, R.id.use_help_tv, "field 'use_help_tv' and method 'onClick'");
    target.use_help_tv = finder.castView(view, R.id.use_help_tv, "field 'use_help_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released even while the target object lives on.
    target.about_us_tv = null;
    target.clear_cache_ll = null;
    target.cache_size_tv = null;
    target.use_help_tv = null;
    target.bar_title = null;
    target.go_back = null;
  }
}
