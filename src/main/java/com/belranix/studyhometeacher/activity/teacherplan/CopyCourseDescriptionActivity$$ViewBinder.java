/*
 * Connects CopyCourseDescriptionActivity to its layout. bind finds the list view, stored as
 * xrlistview, and the empty-state text in source, stopping with an error if either id is missing.
 * unbind sets both fields to null.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CopyCourseDescriptionActivity$$ViewBinder<T extends CopyCourseDescriptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrlistview, "field 'xrlistview'");
    target.xrlistview = finder.castView(view, R.id.xrlistview, "field 'xrlistview'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.xrlistview = null;
    target.tvEmpty = null;
  }
}
