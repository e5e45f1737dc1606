/*
 * Connects AddLessonListActivity to its layout. bind finds the add icon, the text field, the list
 * view and the title bar's right text in source and stores each one on the target. unbind sets all
 * four back to null. No click listeners are attached here; the activity sets its own.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class AddLessonListActivity$$ViewBinder<T extends AddLessonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field if any of the four ids is
    // missing, and castView does the same when a view has the wrong type.
    view = finder.findRequiredView(source, R.id.list_item_add_iv, "field 'listItemAddIv'");
    target.listItemAddIv = finder.castView(view, R.id.list_item_add_iv, "field 'listItemAddIv'");
    view = finder.findRequiredView(source, R.id.list_item_text_et, "field 'listItemTextEt'");
    target.listItemTextEt = finder.castView(view, R.id.list_item_text_et, "field 'listItemTextEt'");
    view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
    target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    view = finder.findRequiredView(source, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
    target.tvBarRightBg = finder.castView(view, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
  }

  /**
   * Clears every field set in bind so the activity holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listItemAddIv = null;
    target.listItemTextEt = null;
    target.listLv = null;
    target.tvBarRightBg = null;
  }
}
