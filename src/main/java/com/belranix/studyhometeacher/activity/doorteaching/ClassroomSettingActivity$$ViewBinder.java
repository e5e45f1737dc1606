/*
 * Binds an activity's view fields and click handling from a layout source. bind looks up each
 * required view by id, casts it into the matching field on the target, and wires three clickable
 * views to the target's single onClick method. unbind clears those same eight fields after use.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class ClassroomSettingActivity$$ViewBinder<T extends ClassroomSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail, and the
    // message names the field or method it was for.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_open_state, "field 'tvOpenState'");
    target.tvOpenState = finder.castView(view, R.id.tv_open_state, "field 'tvOpenState'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_scope_des, "field 'tvScopeDes'");
    target.tvScopeDes = finder.castView(view, R.id.tv_scope_des, "field 'tvScopeDes'");
    view = finder.findRequiredView(source, R.id.tv_purchase_des, "field 'tvPurchaseDes'");
    target.tvPurchaseDes = finder.castView(view, R.id.tv_purchase_des, "field 'tvPurchaseDes'");
    view = finder.findRequiredView(source, R.id.ll_des, "field 'llDes'");
    target.llDes = finder.castView(view, R.id.ll_des, "field 'llDes'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.bar_right, "field 'barRight'");
    target.barRight = finder.castView(view, R.id.bar_right, "field 'barRight'");
    // The back, rl_scope and rl_purchase views all route to the same onClick, which tells them
    // apart by view id; the debouncing listener suppresses rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_scope, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_purchase, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvOpenState = null;
    target.tvOpen = null;
    target.tvScopeDes = null;
    target.tvPurchaseDes = null;
    target.llDes = null;
    target.rootview = null;
    target.barRight = null;
  }
}
