/*
 * Binds AddLessonPlanThirdActivity's title and description fields and sends clicks on the back
 * view, the photo-editing text and the skip button to the target's onClick, which picks the action
 * by view id. unbind nulls the two fields only.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class AddLessonPlanThirdActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanThirdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_third_des, "field 'tvThirdDes'");
    target.tvThirdDes = finder.castView(view, R.id.tv_third_des, "field 'tvThirdDes'");
    // back gets a click listener rather than a field, so the activity's finish on back depends on
    // this binding.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_photo_editing, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_skip, "method 'onClick'");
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
    target.title = null;
    target.tvThirdDes = null;
  }
}
