/*
 * Connects ItemScheduleActivity's view fields and its click handler to the inflated layout through
 * ButterKnife. bind looks up each required view by id in source and casts it into the matching
 * target field. It then hooks four clickable views to target.onClick through debouncing listeners,
 * and unbind later clears the seven view fields. bind must run once the layout is in place,
 * because findRequiredView throws when an id is absent instead of leaving the field null.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class ItemScheduleActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the member in the error raised when no view with this id exists.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_free_class_state, "field 'tvFreeClassState'");
    target.tvFreeClassState = finder.castView(view, R.id.tv_free_class_state, "field 'tvFreeClassState'");
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tv_scope, "field 'tvScope'");
    view = finder.findRequiredView(source, R.id.tv_smsk_state, "field 'tvSmskState'");
    target.tvSmskState = finder.castView(view, R.id.tv_smsk_state, "field 'tvSmskState'");
    view = finder.findRequiredView(source, R.id.tv_purchase_number, "field 'tvPurchaseNumber'");
    target.tvPurchaseNumber = finder.castView(view, R.id.tv_purchase_number, "field 'tvPurchaseNumber'");
    view = finder.findRequiredView(source, R.id.tv_none_class, "field 'tvNoneClass'");
    target.tvNoneClass = finder.castView(view, R.id.tv_none_class, "field 'tvNoneClass'");
    view = finder.findRequiredView(source, R.id.ll_learn_class, "field 'llLearnClass'");
    target.llLearnClass = finder.castView(view, R.id.ll_learn_class, "field 'llLearnClass'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // All four click targets share one handler, and ItemScheduleActivity.onClick tells them apart
    // by view id. DebouncingOnClickListener ignores further clicks until the current one has been
    // handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_view_free_class, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_view_door_teaching, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_add_learn_class, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvFreeClassState = null;
    target.tvScope = null;
    target.tvSmskState = null;
    target.tvPurchaseNumber = null;
    target.tvNoneClass = null;
    target.llLearnClass = null;
  }
}
