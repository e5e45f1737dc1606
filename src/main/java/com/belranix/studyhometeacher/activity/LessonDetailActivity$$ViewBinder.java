/*
 * Binds the lesson detail screen's views into its activity. bind looks up each view in the source
 * by resource id and stores it in the matching target field. For the title, text, picture and
 * table image views it also attaches a click listener that forwards to the target's onClick.
 * unbind clears the same six fields, so the fields hold views only between the two calls.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class LessonDetailActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every one of these six ids.
    view = finder.findRequiredView(source, R.id.lesson_detail_lv, "field 'lessonDetailLv'");
    target.lessonDetailLv = finder.castView(view, R.id.lesson_detail_lv, "field 'lessonDetailLv'");
    view = finder.findRequiredView(source, R.id.lesson_title_iv, "field 'lessonTitleIv' and method 'onClick'");
    target.lessonTitleIv = finder.castView(view, R.id.lesson_title_iv, "field 'lessonTitleIv'");
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap on an add button starts its screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lesson_text_iv, "field 'lessonTextIv' and method 'onClick'");
    target.lessonTextIv = finder.castView(view, R.id.lesson_text_iv, "field 'lessonTextIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lesson_pic_iv, "field 'lessonPicIv' and method 'onClick'");
    target.lessonPicIv = finder.castView(view, R.id.lesson_pic_iv, "field 'lessonPicIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lesson_list_iv, "field 'lessonListIv' and method 'onClick'");
    target.lessonListIv = finder.castView(view, R.id.lesson_list_iv, "field 'lessonListIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No click listener is attached here; the activity hands this view to the list as its empty
    // view.
    view = finder.findRequiredView(source, R.id.lesson_empty_iv, "field 'lessonEmptyIv'");
    target.lessonEmptyIv = finder.castView(view, R.id.lesson_empty_iv, "field 'lessonEmptyIv'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.lessonDetailLv = null;
    target.lessonTitleIv = null;
    target.lessonTextIv = null;
    target.lessonPicIv = null;
    target.lessonListIv = null;
    target.lessonEmptyIv = null;
  }
}
