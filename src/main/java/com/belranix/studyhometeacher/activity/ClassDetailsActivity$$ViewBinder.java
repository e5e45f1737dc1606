/*
 * Connects the class-details screen's nine views to the target activity's fields and releases
 * them. bind looks up each id in the source through the finder, which fails when a view is
 * missing. It then casts the view to the field's declared type, so a layout whose view has another
 * type fails at bind time. unbind nulls all nine fields so the activity no longer keeps the views.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class ClassDetailsActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.ClassDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names its field, so a failed lookup or cast reports which field it
   * was; the names match the fields in ClassDetailsActivity.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = (ImageView) finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = (TextView) finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
    target.tv_check = (TextView) finder.castView(view, R.id.tv_check, "field 'tv_check'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Nulls exactly the fields bind set; a field added to bind needs its own line here to be
   * released too.
   */
  @Override
  public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.barImage = null;
    target.tv_course_name = null;
    target.tv_class_name = null;
    target.tv_content = null;
    target.tv_count = null;
    target.tv_check = null;
    target.listView = null;
  }
}
