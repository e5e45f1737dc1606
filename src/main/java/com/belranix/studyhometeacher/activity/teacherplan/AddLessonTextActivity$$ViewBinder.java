/*
 * Connects AddLessonTextActivity to its layout. bind finds the lesson text field and the title
 * bar's right text in source and stores both on the target, failing with an error that names the
 * field if either id is missing. unbind nulls both.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class AddLessonTextActivity$$ViewBinder<T extends AddLessonTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lesson_text_et, "field 'lessonTextEt'");
    target.lessonTextEt = finder.castView(view, R.id.lesson_text_et, "field 'lessonTextEt'");
    view = finder.findRequiredView(source, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
    target.tvBarRightBg = finder.castView(view, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
  }

  @Override public void unbind(T target) {
    target.lessonTextEt = null;
    target.tvBarRightBg = null;
  }
}
