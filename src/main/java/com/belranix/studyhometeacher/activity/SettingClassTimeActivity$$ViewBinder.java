/*
 * Binds the seven view fields of SettingClassTimeActivity to views found by id in a source, and
 * later clears them. bind looks up each id with findRequiredView, which reports the quoted field
 * name when a view is missing, then castView converts the view to the field's type. unbind sets
 * every field back to null so the activity stops holding the views.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class SettingClassTimeActivity$$ViewBinder<T extends SettingClassTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup must succeed before its field is assigned, and no field depends on another, so the
   * order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.et_class_name, "field 'et_class_name'");
    target.et_class_name = finder.castView(view, R.id.et_class_name, "field 'et_class_name'");
    view = finder.findRequiredView(source, R.id.btn_add_all, "field 'btn_add_all'");
    target.btn_add_all = finder.castView(view, R.id.btn_add_all, "field 'btn_add_all'");
    view = finder.findRequiredView(source, R.id.btn_create, "field 'btn_create'");
    target.btn_create = finder.castView(view, R.id.btn_create, "field 'btn_create'");
    view = finder.findRequiredView(source, R.id.activity_setting_class_time, "field 'activity_setting_class_time'");
    target.activity_setting_class_time = finder.castView(view, R.id.activity_setting_class_time, "field 'activity_setting_class_time'");
  }

  /**
   * Nulls exactly the fields that bind assigns, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.go_back = null;
    target.bar_title = null;
    target.et_class_name = null;
    target.btn_add_all = null;
    target.btn_create = null;
    target.activity_setting_class_time = null;
  }
}
