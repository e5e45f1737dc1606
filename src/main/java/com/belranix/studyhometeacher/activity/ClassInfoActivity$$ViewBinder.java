/*
 * Connects the class-detail layout to the eight view fields of a ClassInfoActivity and later
 * clears them. bind looks up each id in the given source with ButterKnife's findRequiredView,
 * casts the result to the field's type and assigns it. unbind sets the same eight fields back to
 * null, so the fields must not be used after it runs.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class ClassInfoActivity$$ViewBinder<T extends ClassInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source, ButterKnife throws and names the
   * field from the description string, so the layout must contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = (TextView) finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = (TextView) finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_times, "field 'tv_times'");
    target.tv_times = (TextView) finder.castView(view, R.id.tv_times, "field 'tv_times'");
    view = finder.findRequiredView(source, R.id.tv_scanner, "field 'tv_scanner'");
    target.tv_scanner = (TextView) finder.castView(view, R.id.tv_scanner, "field 'tv_scanner'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    // The list is cast to MyListView, so the view with this id must be that class.
    target.listView = (MyListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rl_detail'");
    target.rl_detail = (RelativeLayout) finder.castView(view, R.id.rl_detail, "field 'rl_detail'");
  }

  /**
   * Only clears the fields. Listeners set on these views elsewhere are not removed here.
   */
  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.tv_course_name = null;
    target.tv_class_name = null;
    target.tv_times = null;
    target.tv_scanner = null;
    target.listView = null;
    target.rl_detail = null;
  }
}
