/*
 * Binds the seven views of one guestbook row to the fields of a GuestbookAdapter.ViewHolder, and
 * clears them again. bind finds each id in the source view through ButterKnife's Finder, then
 * casts the view to the field's type. unbind nulls the same fields so the holder no longer keeps
 * the views.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuestbookAdapter$ViewHolder$$ViewBinder<T extends GuestbookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and comes before its cast, so a layout without one of these ids stops
   * binding at that field rather than leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_img, "field 'civ_user_img'");
    target.civ_user_img = finder.castView(view, R.id.civ_user_img, "field 'civ_user_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'tv_time_1'");
    target.tv_time_1 = finder.castView(view, R.id.tv_time_1, "field 'tv_time_1'");
    view = finder.findRequiredView(source, R.id.tv_content_1, "field 'tv_content_1'");
    target.tv_content_1 = finder.castView(view, R.id.tv_content_1, "field 'tv_content_1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'tv_time_2'");
    target.tv_time_2 = finder.castView(view, R.id.tv_time_2, "field 'tv_time_2'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    view = finder.findRequiredView(source, R.id.tv_content_2, "field 'tv_content_2'");
    target.tv_content_2 = finder.castView(view, R.id.tv_content_2, "field 'tv_content_2'");
  }

  /**
   * Releases exactly the fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.civ_user_img = null;
    target.tv_name = null;
    target.tv_time_1 = null;
    target.tv_content_1 = null;
    target.tv_time_2 = null;
    target.tv_flag = null;
    target.tv_content_2 = null;
  }
}
