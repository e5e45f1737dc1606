/*
 * Binds the views of StateActivity's layout to its fields, and clears them again. bind looks up
 * each id in the source through the Finder and casts the view to the field's declared type. The
 * quoted text names the field if the lookup or cast fails. unbind sets the same nineteen fields
 * back to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import com.belranix.studyhometeacher.R;

/**
 * Generic over T so the binder can fill any subclass of StateActivity. The fields are assigned
 * directly, so they must be visible from this package and not private.
 */
public class StateActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.StateActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Every view here is required, so binding stops with an error at the first id that the layout
   * lacks. The source is whatever object the Finder searches, such as the activity itself.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for each lookup. Each lookup is cast straight away, before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.rl_selector, "field 'rl_selector'");
    target.rl_selector = finder.castView(view, R.id.rl_selector, "field 'rl_selector'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_selector, "field 'tv_selector'");
    target.tv_selector = finder.castView(view, R.id.tv_selector, "field 'tv_selector'");
    view = finder.findRequiredView(source, R.id.rl_normal, "field 'rl_normal'");
    target.rl_normal = finder.castView(view, R.id.rl_normal, "field 'rl_normal'");
    view = finder.findRequiredView(source, R.id.rl_past, "field 'rl_past'");
    target.rl_past = finder.castView(view, R.id.rl_past, "field 'rl_past'");
    view = finder.findRequiredView(source, R.id.rl_stop, "field 'rl_stop'");
    target.rl_stop = finder.castView(view, R.id.rl_stop, "field 'rl_stop'");
    view = finder.findRequiredView(source, R.id.iv_normal, "field 'iv_normal'");
    target.iv_normal = finder.castView(view, R.id.iv_normal, "field 'iv_normal'");
    view = finder.findRequiredView(source, R.id.iv_stop, "field 'iv_stop'");
    target.iv_stop = finder.castView(view, R.id.iv_stop, "field 'iv_stop'");
    view = finder.findRequiredView(source, R.id.iv_past, "field 'iv_past'");
    target.iv_past = finder.castView(view, R.id.iv_past, "field 'iv_past'");
    view = finder.findRequiredView(source, R.id.np, "field 'np'");
    target.np = finder.castView(view, R.id.np, "field 'np'");
    view = finder.findRequiredView(source, R.id.btn_np, "field 'btn_np'");
    target.btn_np = finder.castView(view, R.id.btn_np, "field 'btn_np'");
    view = finder.findRequiredView(source, R.id.rl_np, "field 'rl_np'");
    target.rl_np = finder.castView(view, R.id.rl_np, "field 'rl_np'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view = finder.findRequiredView(source, R.id.edit_my_teaching_plan, "field 'editMyTeachingPlan'");
    target.editMyTeachingPlan = finder.castView(view, R.id.edit_my_teaching_plan, "field 'editMyTeachingPlan'");
    view = finder.findRequiredView(source, R.id.et_course_info, "field 'etCourseInfo'");
    target.etCourseInfo = finder.castView(view, R.id.et_course_info, "field 'etCourseInfo'");
    view = finder.findRequiredView(source, R.id.tv_media, "field 'tvMedia'");
    target.tvMedia = finder.castView(view, R.id.tv_media, "field 'tvMedia'");
    view = finder.findRequiredView(source, R.id.tv_video_introduce, "field 'tvVideoIntroduce'");
    target.tvVideoIntroduce = finder.castView(view, R.id.tv_video_introduce, "field 'tvVideoIntroduce'");
    // The id refresh belongs to the field swipeRefreshLayout. The description string carries the
    // field name and not the id, so any error points at the Java field.
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds views of the layout after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_selector = null;
    target.go_back = null;
    target.bar_title = null;
    target.tv_selector = null;
    target.rl_normal = null;
    target.rl_past = null;
    target.rl_stop = null;
    target.iv_normal = null;
    target.iv_stop = null;
    target.iv_past = null;
    target.np = null;
    target.btn_np = null;
    target.rl_np = null;
    target.btn_save = null;
    target.editMyTeachingPlan = null;
    target.etCourseInfo = null;
    target.tvMedia = null;
    target.tvVideoIntroduce = null;
    target.swipeRefreshLayout = null;
  }
}
