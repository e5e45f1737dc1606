/*
 * Connects the tag screen's four views to the target activity's fields and later releases them.
 * bind finds each id in the source through the finder, which fails if a view is absent, then casts
 * it to the field's type; unbind sets the same four fields back to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class ChooseTagActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.ChooseTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = (TextView) finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = (TextView) finder.castView(view, R.id.bar_more, "field 'barMore'");
    view = finder.findRequiredView(source, R.id.grid_tag, "field 'gridTag'");
    target.gridTag = (GridView) finder.castView(view, R.id.grid_tag, "field 'gridTag'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
  }

  /**
   * Clears exactly the fields bind set, so any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.barTitle = null;
    target.barMore = null;
    target.gridTag = null;
    target.goBack = null;
  }
}
