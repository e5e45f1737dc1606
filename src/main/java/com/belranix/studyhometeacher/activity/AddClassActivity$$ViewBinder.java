/*
 * Binds each view the add-class screen needs from the given source into the matching field of the
 * target activity, and clears those same fields on unbind. Every lookup is required, so a layout
 * lacking any of these ids makes binding fail instead of leaving a null field. unbind nulls
 * exactly the eleven fields that bind fills, so the two methods must be kept in step when a view
 * is added or removed.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * Typed on any AddClassActivity subtype, so the same binder serves subclasses; the fields are
 * assigned directly, so they must stay visible to this package and not become private.
 */
public class AddClassActivity$$ViewBinder<T extends AddClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view by id and then casts it to the field's type; the quoted
   * description names the field in the error raised when the view is missing or has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.rl_upper_limit, "field 'rl_upper_limit'");
    target.rl_upper_limit = (RelativeLayout) finder.castView(view, R.id.rl_upper_limit, "field 'rl_upper_limit'");
    view = finder.findRequiredView(source, R.id.rl_low_limit, "field 'rl_low_limit'");
    target.rl_low_limit = (RelativeLayout) finder.castView(view, R.id.rl_low_limit, "field 'rl_low_limit'");
    view = finder.findRequiredView(source, R.id.rl_class_count, "field 'rl_class_count'");
    target.rl_class_count = (RelativeLayout) finder.castView(view, R.id.rl_class_count, "field 'rl_class_count'");
    view = finder.findRequiredView(source, R.id.tv_upper_limit, "field 'tv_upper_limit'");
    target.tv_upper_limit = (TextView) finder.castView(view, R.id.tv_upper_limit, "field 'tv_upper_limit'");
    view = finder.findRequiredView(source, R.id.tv_low_limit, "field 'tv_low_limit'");
    target.tv_low_limit = (TextView) finder.castView(view, R.id.tv_low_limit, "field 'tv_low_limit'");
    view = finder.findRequiredView(source, R.id.tv_class_count, "field 'tv_class_count'");
    target.tv_class_count = (TextView) finder.castView(view, R.id.tv_class_count, "field 'tv_class_count'");
    view = finder.findRequiredView(source, R.id.activity_add_class, "field 'activity_add_class'");
    target.activity_add_class = (LinearLayout) finder.castView(view, R.id.activity_add_class, "field 'activity_add_class'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = (Button) finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // Here the field name differs from the id (choose_status is stored in chooseStatus), and the
    // description follows the field, not the id.
    view = finder.findRequiredView(source, R.id.choose_status, "field 'chooseStatus'");
    target.chooseStatus = (Switch) finder.castView(view, R.id.choose_status, "field 'chooseStatus'");
  }

  /**
   * Dropping these references lets the views go with their layout; after this call the target's
   * view fields must not be used.
   */
  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.rl_upper_limit = null;
    target.rl_low_limit = null;
    target.rl_class_count = null;
    target.tv_upper_limit = null;
    target.tv_low_limit = null;
    target.tv_class_count = null;
    target.activity_add_class = null;
    target.btn_ok = null;
    target.chooseStatus = null;
  }
}
