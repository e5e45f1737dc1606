/*
 * Connects the tv_name TextView of a course name row to ViewHolder.tvName and clears it on unbind.
 * The lookup is required, so a layout without tv_name fails during bind, naming the field in the
 * message.
 */
package com.belranix.studyhometeacher.adapter.courseplan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class LessonCopyNameListAdapter$ViewHolder$$ViewBinder<T extends LessonCopyNameListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
