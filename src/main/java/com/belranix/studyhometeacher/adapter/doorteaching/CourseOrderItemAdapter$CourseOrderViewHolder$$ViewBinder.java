/*
 * Connects the course order row holder's widget fields to the views in its item layout, and lets
 * them go again. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and stores it on the holder. unbind sets the same ten fields back to null. The
 * quoted field names are only text passed to the Finder to name the field if a lookup fails.
 */
package com.belranix.studyhometeacher.adapter.doorteaching;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * The type bound restricts this binder to CourseOrderViewHolder, so the field assignments below
 * compile against that holder's package-visible fields.
 */
public class CourseOrderItemAdapter$CourseOrderViewHolder$$ViewBinder<T extends com.belranix.studyhometeacher.adapter.doorteaching.CourseOrderItemAdapter.CourseOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view searched for each id. The single view local is reused for every
   * lookup, and each cast goes to the type of the field it fills: TextView, or LinearLayout for
   * llChildList.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_course_class_name, "field 'tvCourseClassName'");
    target.tvCourseClassName = finder.castView(view, R.id.tv_course_class_name, "field 'tvCourseClassName'");
    view = finder.findRequiredView(source, R.id.tv_order_user, "field 'tvOrderUser'");
    target.tvOrderUser = finder.castView(view, R.id.tv_order_user, "field 'tvOrderUser'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'");
    target.tvBuyTime = finder.castView(view, R.id.tv_buy_time, "field 'tvBuyTime'");
    view = finder.findRequiredView(source, R.id.tv_buy_student, "field 'tvBuyStudent'");
    target.tvBuyStudent = finder.castView(view, R.id.tv_buy_student, "field 'tvBuyStudent'");
    view = finder.findRequiredView(source, R.id.ll_child_list, "field 'llChildList'");
    target.llChildList = finder.castView(view, R.id.ll_child_list, "field 'llChildList'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_complete_class, "field 'tvCompleteClass'");
    target.tvCompleteClass = finder.castView(view, R.id.tv_complete_class, "field 'tvCompleteClass'");
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept'");
    target.tvAccept = finder.castView(view, R.id.tv_accept, "field 'tvAccept'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
    target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
  }

  /**
   * Clears exactly the fields bind filled, so the holder no longer references the item's views
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.tvCourseName = null;
    target.tvCourseClassName = null;
    target.tvOrderUser = null;
    target.tvBuyTime = null;
    target.tvBuyStudent = null;
    target.llChildList = null;
    target.tvState = null;
    target.tvCompleteClass = null;
    target.tvAccept = null;
    target.tvRefuse = null;
  }
}
