/*
 * Binds the four text views of the submission-complete screen into the target's fields by id, and
 * clears them again on unbind. Each lookup is required, so a layout missing any of these ids makes
 * binding fail. The description strings use the camel-case field names, which differ from the ids.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class AddLessonSucessActivity$$ViewBinder<T extends AddLessonSucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = (TextView) finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.goback_detail, "field 'gobackDetail'");
    target.gobackDetail = (TextView) finder.castView(view, R.id.goback_detail, "field 'gobackDetail'");
  }

  /**
   * Nulls exactly the fields that bind set; the views must not be touched after this.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.barTitle = null;
    target.tvMessage = null;
    target.gobackDetail = null;
  }
}
