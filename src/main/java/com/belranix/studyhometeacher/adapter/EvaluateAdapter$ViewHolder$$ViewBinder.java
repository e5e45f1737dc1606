/*
 * Connects each annotated field of EvaluateAdapter.ViewHolder to its view inside a comment row,
 * and later detaches them. bind looks up every view id in the source through the finder, then
 * casts it to the field's declared type and stores it on the target holder. unbind clears exactly
 * the same fifteen fields, so the two methods must be kept in step whenever a field is added or
 * removed.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class EvaluateAdapter$ViewHolder$$ViewBinder<T extends EvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id, then casts and assigns it, so the holder's fields are
   * usable as soon as this returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // As a required lookup, a view id missing from the row layout stops binding with an error; the
    // quoted field name only labels that error message.
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rb_star'");
    // castView converts to whatever type the target field declares, such as RatingBar here or
    // MyGridView further down, so the layout's view class must match the field.
    target.rb_star = finder.castView(view, R.id.rb_star, "field 'rb_star'");
    view = finder.findRequiredView(source, R.id.civ_user_img, "field 'civ_user_img'");
    target.civ_user_img = finder.castView(view, R.id.civ_user_img, "field 'civ_user_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tv_star'");
    target.tv_star = finder.castView(view, R.id.tv_star, "field 'tv_star'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    view = finder.findRequiredView(source, R.id.tv_label1, "field 'tv_label1'");
    target.tv_label1 = finder.castView(view, R.id.tv_label1, "field 'tv_label1'");
    view = finder.findRequiredView(source, R.id.tv_label2, "field 'tv_label2'");
    target.tv_label2 = finder.castView(view, R.id.tv_label2, "field 'tv_label2'");
    view = finder.findRequiredView(source, R.id.tv_label3, "field 'tv_label3'");
    target.tv_label3 = finder.castView(view, R.id.tv_label3, "field 'tv_label3'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2'");
    target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    view = finder.findRequiredView(source, R.id.ll_flag, "field 'll_flag'");
    target.ll_flag = finder.castView(view, R.id.ll_flag, "field 'll_flag'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'");
    target.grid_view = finder.castView(view, R.id.grid_view, "field 'grid_view'");
  }

  /**
   * Nulls every field set in bind, so the holder no longer points at the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rb_star = null;
    target.civ_user_img = null;
    target.tv_name = null;
    target.tv_time1 = null;
    target.tv_course_name = null;
    target.tv_star = null;
    target.tv_content1 = null;
    target.tv_flag = null;
    target.tv_label1 = null;
    target.tv_label2 = null;
    target.tv_label3 = null;
    target.tv_time2 = null;
    target.tv_content2 = null;
    target.ll_flag = null;
    target.grid_view = null;
  }
}
