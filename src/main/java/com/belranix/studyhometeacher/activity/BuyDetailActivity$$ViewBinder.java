/*
 * Binds twelve views of BuyDetailActivity by resource id and clears them again. bind looks up each
 * id in the source, casts it to the type of the matching package-private field on the target and
 * stores it there. unbind sets the same twelve fields back to null, so any field access must fall
 * between the two calls.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class BuyDetailActivity$$ViewBinder<T extends BuyDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is found and then cast in two steps. The quoted field name is the description that
   * ButterKnife reports if an id is absent from the source or the view does not fit the field's
   * type. Binding stops at the first such failure, leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view briefly before it is cast and assigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_order_user, "field 'tv_order_user'");
    target.tv_order_user = finder.castView(view, R.id.tv_order_user, "field 'tv_order_user'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tv_buy_time'");
    target.tv_buy_time = finder.castView(view, R.id.tv_buy_time, "field 'tv_buy_time'");
    view = finder.findRequiredView(source, R.id.tv_affirm_time, "field 'tv_affirm_time'");
    target.tv_affirm_time = finder.castView(view, R.id.tv_affirm_time, "field 'tv_affirm_time'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'tv_student'");
    target.tv_student = finder.castView(view, R.id.tv_student, "field 'tv_student'");
    view = finder.findRequiredView(source, R.id.tv_class_plan, "field 'tv_class_plan'");
    target.tv_class_plan = finder.castView(view, R.id.tv_class_plan, "field 'tv_class_plan'");
    view = finder.findRequiredView(source, R.id.tv_uTicket_count, "field 'tv_uTicket_count'");
    target.tv_uTicket_count = finder.castView(view, R.id.tv_uTicket_count, "field 'tv_uTicket_count'");
    // R.id.listView and R.id.list_view are different ids, and each feeds its own MyListView field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
  }

  /**
   * Clears every field that bind filled, in the same order, so the target no longer holds
   * references to its views.
   */
  @Override public void unbind(T target) {
    target.tv_course_name = null;
    target.tv_time = null;
    target.tv_order_user = null;
    target.tv_buy_time = null;
    target.tv_affirm_time = null;
    target.tv_student = null;
    target.tv_class_plan = null;
    target.tv_uTicket_count = null;
    target.listView = null;
    target.list_view = null;
    target.bar_title = null;
    target.go_back = null;
  }
}
