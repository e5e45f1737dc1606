/*
 * Connects the four views of a course template row to the fields of a MyCourseViewHolder and later
 * releases them. bind finds each view by id in the source and casts it to the field's type. The
 * lookups are required, so a layout missing one of these ids, or holding the wrong view type,
 * fails during bind. The quoted field name is used in that error message. unbind sets the same
 * four fields back to null so the holder no longer refers to the row's views.
 */
package com.belranix.studyhometeacher.adapter.courseplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CourseDesRceclyAdapter$MyCourseViewHolder$$ViewBinder<T extends CourseDesRceclyAdapter.MyCourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_template, "field 'imageTemplate'");
    target.imageTemplate = (ImageView) finder.castView(view, R.id.image_template, "field 'imageTemplate'");
    view = (View) finder.findRequiredView(source, R.id.tv_template_name, "field 'tvTemplateName'");
    target.tvTemplateName = (TextView) finder.castView(view, R.id.tv_template_name, "field 'tvTemplateName'");
    view = (View) finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = (TextView) finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = (View) finder.findRequiredView(source, R.id.tv_template_des, "field 'tvTemplateDes'");
    target.tvTemplateDes = (TextView) finder.castView(view, R.id.tv_template_des, "field 'tvTemplateDes'");
  }

  @Override public void unbind(T target) {
    target.imageTemplate = null;
    target.tvTemplateName = null;
    target.tvStart = null;
    target.tvTemplateDes = null;
  }
}
