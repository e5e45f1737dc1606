/*
 * Binds AddLessonPlanSecondActivity's view fields and click handlers to the views found under the
 * given source, and clears those fields again in unbind. bind looks up each id with
 * findRequiredView, casts it to the field's type with castView and stores it on the target. The
 * add-class image and the next button both forward clicks to the target's single onClick, which
 * tells them apart by view id.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class AddLessonPlanSecondActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id listed in this method.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.switch_door_teaching, "field 'switchDoorTeaching'");
    target.switchDoorTeaching = finder.castView(view, R.id.switch_door_teaching, "field 'switchDoorTeaching'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
    view = finder.findRequiredView(source, R.id.tv_none_class, "field 'tvNoneClass'");
    target.tvNoneClass = finder.castView(view, R.id.tv_none_class, "field 'tvNoneClass'");
    view = finder.findRequiredView(source, R.id.ll_learn_class, "field 'llLearnClass'");
    target.llLearnClass = finder.castView(view, R.id.ll_learn_class, "field 'llLearnClass'");
    view = finder.findRequiredView(source, R.id.image_add_learn_class, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; the click listeners stay attached to their views.
    target.title = null;
    target.back = null;
    target.switchDoorTeaching = null;
    target.tvOpen = null;
    target.tvNoneClass = null;
    target.llLearnClass = null;
  }
}
