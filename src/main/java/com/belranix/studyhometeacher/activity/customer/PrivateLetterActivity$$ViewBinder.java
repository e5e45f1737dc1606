/*
 * Connects the chat screen's layout views to the fields of a PrivateLetterActivity and sends taps
 * on two views to its onClick. bind fills every field from the source by resource id. unbind later
 * clears those fields, so the activity stops holding its views. unbind only makes sense after bind
 * has run on the same target.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;
import com.example.xrecyclerview.XRecyclerView;

public class PrivateLetterActivity$$ViewBinder<T extends PrivateLetterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and its description, such as
   * "field 'back'", names the member in that failure. castView then converts the view to the
   * field's declared type, so a widget of the wrong class also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.teacher_headimg_iv, "field 'teacherHeadimgIv'");
    target.teacherHeadimgIv = finder.castView(view, R.id.teacher_headimg_iv, "field 'teacherHeadimgIv'");
    view = finder.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv'");
    target.teacherNameTv = finder.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'");
    view = finder.findRequiredView(source, R.id.teacher_jobs_tv, "field 'teacherJobsTv'");
    target.teacherJobsTv = finder.castView(view, R.id.teacher_jobs_tv, "field 'teacherJobsTv'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.teacher_latest_curriculum_tv, "field 'teacherLatestCurriculumTv'");
    target.teacherLatestCurriculumTv = finder.castView(view, R.id.teacher_latest_curriculum_tv, "field 'teacherLatestCurriculumTv'");
    view = finder.findRequiredView(source, R.id.xrlistview, "field 'xrlistview'");
    target.xrlistview = finder.castView(view, R.id.xrlistview, "field 'xrlistview'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.image_goin, "field 'imageGoin'");
    target.imageGoin = finder.castView(view, R.id.image_goin, "field 'imageGoin'");
    // The teacher info row and the send button have no field. They only get a listener that passes
    // the tapped view to target.onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.ll_teacher_info, "method 'onClick'");
    // DebouncingOnClickListener turns taps that arrive in quick succession into a single doClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten bound fields are cleared. The click listeners set in bind stay on their views,
   * and the two click-only views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.checkBox = null;
    target.teacherHeadimgIv = null;
    target.teacherNameTv = null;
    target.teacherJobsTv = null;
    target.tvEmpty = null;
    target.teacherLatestCurriculumTv = null;
    target.xrlistview = null;
    target.editText = null;
    target.imageGoin = null;
  }
}
