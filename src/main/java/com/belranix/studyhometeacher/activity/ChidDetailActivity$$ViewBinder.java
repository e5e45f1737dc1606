/*
 * Attaches the nine view fields of ChidDetailActivity to views in a given source, and later
 * detaches them. bind looks each view up by its layout id and casts it to the field's declared
 * type. unbind clears the same fields so the activity stops holding those views.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChidDetailActivity$$ViewBinder<T extends ChidDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails here at bind time instead of
   * leaving a null field. The quoted text names the field in that error. castView then converts
   * the found View to the field's type, such as TextView or CircleImageView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.civ_child_img, "field 'civ_child_img'");
    target.civ_child_img = finder.castView(view, R.id.civ_child_img, "field 'civ_child_img'");
    view = finder.findRequiredView(source, R.id.civ_parent_img, "field 'civ_parent_img'");
    target.civ_parent_img = finder.castView(view, R.id.civ_parent_img, "field 'civ_parent_img'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tv_child_name'");
    target.tv_child_name = finder.castView(view, R.id.tv_child_name, "field 'tv_child_name'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'tv_parent_name'");
    target.tv_parent_name = finder.castView(view, R.id.tv_parent_name, "field 'tv_parent_name'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'iv_call'");
    target.iv_call = finder.castView(view, R.id.iv_call, "field 'iv_call'");
  }

  /**
   * Sets every field bound above back to null, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.civ_child_img = null;
    target.civ_parent_img = null;
    target.tv_child_name = null;
    target.tv_info = null;
    target.tv_flag = null;
    target.tv_parent_name = null;
    target.iv_call = null;
  }
}
