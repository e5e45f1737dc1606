/*
 * Binds the views of the income-record screen to fields of its activity, and releases them again.
 * bind looks up each view id in the source with findRequiredView and then casts it with castView
 * to the type of the field it is assigned to. The quoted field name goes with each call so that
 * ButterKnife can name the field if the view is missing or has the wrong type. unbind clears the
 * same fourteen fields, so bind and unbind must list the same fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * The type parameter lets this binder fill the package-visible fields of IncomeRecordActivity or
 * of any subclass of it.
 */
public class IncomeRecordActivity$$ViewBinder<T extends IncomeRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever the finder searches, here the activity itself, so every id below must
   * exist in the layout that is set before ButterKnife.bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls looks the view up, then casts it to the field's type, TextView or
    // ListView. A missing id fails at this point, before the activity reads any field.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.odd_user, "field 'oddUser'");
    target.oddUser = finder.castView(view, R.id.odd_user, "field 'oddUser'");
    view = finder.findRequiredView(source, R.id.buy_time, "field 'buyTime'");
    target.buyTime = finder.castView(view, R.id.buy_time, "field 'buyTime'");
    view = finder.findRequiredView(source, R.id.confirm_time, "field 'confirmTime'");
    target.confirmTime = finder.castView(view, R.id.confirm_time, "field 'confirmTime'");
    view = finder.findRequiredView(source, R.id.jion_child, "field 'jionChild'");
    target.jionChild = finder.castView(view, R.id.jion_child, "field 'jionChild'");
    view = finder.findRequiredView(source, R.id.course_plan, "field 'coursePlan'");
    target.coursePlan = finder.castView(view, R.id.course_plan, "field 'coursePlan'");
    view = finder.findRequiredView(source, R.id.unticket_num, "field 'unticketNum'");
    target.unticketNum = finder.castView(view, R.id.unticket_num, "field 'unticketNum'");
    view = finder.findRequiredView(source, R.id.zxing_project, "field 'zxingProject'");
    target.zxingProject = finder.castView(view, R.id.zxing_project, "field 'zxingProject'");
    view = finder.findRequiredView(source, R.id.add_unticket, "field 'addUnticket'");
    target.addUnticket = finder.castView(view, R.id.add_unticket, "field 'addUnticket'");
    view = finder.findRequiredView(source, R.id.zxing_time, "field 'zxingTime'");
    target.zxingTime = finder.castView(view, R.id.zxing_time, "field 'zxingTime'");
    view = finder.findRequiredView(source, R.id.childs_lv, "field 'childsLv'");
    target.childsLv = finder.castView(view, R.id.childs_lv, "field 'childsLv'");
  }

  /**
   * Nulling every field drops the references to the views, so a later use of a field fails at once
   * instead of touching a view that is no longer shown.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.barTitle = null;
    target.courseName = null;
    target.tvCourseTime = null;
    target.oddUser = null;
    target.buyTime = null;
    target.confirmTime = null;
    target.jionChild = null;
    target.coursePlan = null;
    target.unticketNum = null;
    target.zxingProject = null;
    target.addUnticket = null;
    target.zxingTime = null;
    target.childsLv = null;
  }
}
