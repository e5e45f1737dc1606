/*
 * Binds AddLessonPlanSucessActivity's title, description and back views to its fields and routes
 * the two share buttons and the back-home button to the target's onClick, which switches on the
 * clicked view's id. unbind nulls the three fields but leaves the listeners in place.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class AddLessonPlanSucessActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_add_success_des, "field 'tvAddSuccessDes'");
    target.tvAddSuccessDes = finder.castView(view, R.id.tv_add_success_des, "field 'tvAddSuccessDes'");
    // back is bound as a field only, with no click handler; the activity hides it.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener is debounced, so repeated taps before the main thread re-enables clicks start
    // only one share request.
    view = finder.findRequiredView(source, R.id.tv_share_friend, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_share_juan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back_home, "method 'onClick'");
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
    target.tvAddSuccessDes = null;
    target.back = null;
  }
}
