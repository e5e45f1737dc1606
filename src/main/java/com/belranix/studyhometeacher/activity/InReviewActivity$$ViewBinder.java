/*
 * Connects InReviewActivity's views to its fields and click handler. bind looks up each required
 * id in the source, casts the view into the matching field, and gives three ids debouncing
 * listeners that all forward to target.onClick; unbind clears the five view fields. bind needs the
 * layout already in place, because findRequiredView throws when an id is missing, and the quoted
 * description names the field or method in that error.
 */
package com.belranix.studyhometeacher.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class InReviewActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.InReviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_media, "field 'tvMedia'");
    target.tvMedia = finder.castView(view, R.id.tv_media, "field 'tvMedia'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
    // These three ids get no field, only a listener. Debouncing drops repeated taps that arrive
    // before the first click has been handled.
    view = finder.findRequiredView(source, R.id.edit_my_teaching_plan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_course_info, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_introduce, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five view fields are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.goBack = null;
    target.barTitle = null;
    target.tvMessage = null;
    target.tvMedia = null;
    target.swipeRefreshLayout = null;
  }
}
