/*
 * Binds the seven TextView fields of CustomerBuyRedAdapter.ViewHolder to their views inside a row
 * and clears them again. bind looks up each id in source through the Finder, casts the found view
 * to the field's type and assigns it; unbind sets the same fields back to null.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class CustomerBuyRedAdapter$ViewHolder$$ViewBinder<T extends CustomerBuyRedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, so customer_buy_red_item
    // must contain every id listed here; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_stuts, "field 'tv_stuts'");
    target.tv_stuts = finder.castView(view, R.id.tv_stuts, "field 'tv_stuts'");
    view = finder.findRequiredView(source, R.id.tv_student, "field 'tv_student'");
    target.tv_student = finder.castView(view, R.id.tv_student, "field 'tv_student'");
    view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tv_buy_time'");
    target.tv_buy_time = finder.castView(view, R.id.tv_buy_time, "field 'tv_buy_time'");
    view = finder.findRequiredView(source, R.id.tv_order_user, "field 'tv_order_user'");
    target.tv_order_user = finder.castView(view, R.id.tv_order_user, "field 'tv_order_user'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
  }

  /**
   * Drops every view reference held by the holder, so its fields must be bound again before they
   * are read.
   */
  @Override public void unbind(T target) {
    target.tv_detail = null;
    target.tv_stuts = null;
    target.tv_student = null;
    target.tv_buy_time = null;
    target.tv_order_user = null;
    target.tv_time = null;
    target.tv_course_name = null;
  }
}
