/*
 * Connects a CustomerChildLayout to the six child views inside it, using Butter Knife. bind looks
 * up each view by resource id in the given source and stores it in the matching field of the
 * target, and unbind sets those same fields back to null. The layout must already be inflated into
 * the source before bind runs, because every lookup is required.
 */
package com.belranix.studyhometeacher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerChildLayout$$ViewBinder<T extends CustomerChildLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view by id, fails if it is absent and then casts it to the field's declared
   * type. The quoted text names the field in any failure message, so a missing id in the layout
   * shows up right away.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.child_photo, "field 'childPhoto'");
    target.childPhoto = finder.castView(view, R.id.child_photo, "field 'childPhoto'");
    view = finder.findRequiredView(source, R.id.image_remark, "field 'imageRemark'");
    target.imageRemark = finder.castView(view, R.id.image_remark, "field 'imageRemark'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tv_child_name, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.couse_live, "field 'couseLive'");
    target.couseLive = finder.castView(view, R.id.couse_live, "field 'couseLive'");
    view = finder.findRequiredView(source, R.id.couse_study, "field 'couseStudy'");
    target.couseStudy = finder.castView(view, R.id.couse_study, "field 'couseStudy'");
    view = finder.findRequiredView(source, R.id.couse_acquirement, "field 'couseAcquirement'");
    target.couseAcquirement = finder.castView(view, R.id.couse_acquirement, "field 'couseAcquirement'");
  }

  /**
   * Setting each field back to null lets the target stop holding references to views it may no
   * longer own.
   */
  @Override public void unbind(T target) {
    target.childPhoto = null;
    target.imageRemark = null;
    target.tvChildName = null;
    target.couseLive = null;
    target.couseStudy = null;
    target.couseAcquirement = null;
  }
}
