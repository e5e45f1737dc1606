/*
 * Connects the activity's view fields to its inflated layout for ButterKnife. bind looks up each
 * id in source through the Finder, casts the view to the field's type and stores it on the target.
 * It also attaches debounced click handlers to the two picker fields, and these forward to the
 * target's onClick. unbind clears every field that bind set. bind has to run before the activity
 * reads any of these fields, and ButterKnife.bind(this) in onCreate triggers it.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class WriteInfoActivity$$ViewBinder<T extends WriteInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent,
   * so a layout missing any of these thirteen views fails here instead of leaving a null field.
   * castView does the same when a view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.<TextView>castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.<TextView>castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.<EditText>castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_user_num, "field 'et_user_num'");
    target.et_user_num = finder.<EditText>castView(view, R.id.et_user_num, "field 'et_user_num'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'et_card_num'");
    target.et_card_num = finder.<EditText>castView(view, R.id.et_card_num, "field 'et_card_num'");
    view = finder.findRequiredView(source, R.id.et_card_bank, "field 'et_card_bank'");
    target.et_card_bank = finder.<EditText>castView(view, R.id.et_card_bank, "field 'et_card_bank'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.<Button>castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.<EditText>castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_edu_type, "field 'etEduType'");
    target.etEduType = finder.<EditText>castView(view, R.id.et_edu_type, "field 'etEduType'");
    // The description names both the field and the method because this single view serves both.
    // The listener below goes on the same view object that the field holds.
    view = finder.findRequiredView(source, R.id.et_edu_exp, "field 'etEduExp' and method 'onClick'");
    target.etEduExp = finder.<TextView>castView(view, R.id.et_edu_exp, "field 'etEduExp'");
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so taps that land in one quick burst call onClick only once and open one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_face_year, "field 'etFaceYear' and method 'onClick'");
    target.etFaceYear = finder.<TextView>castView(view, R.id.et_face_year, "field 'etFaceYear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll3'");
    target.ll3 = finder.<LinearLayout>castView(view, R.id.ll_3, "field 'll3'");
    view = finder.findRequiredView(source, R.id.ll_4, "field 'll4'");
    target.ll4 = finder.<LinearLayout>castView(view, R.id.ll_4, "field 'll4'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no views after unbinding.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.et_name = null;
    target.et_user_num = null;
    target.et_card_num = null;
    target.et_card_bank = null;
    target.btn_submit = null;
    target.etAddress = null;
    target.etEduType = null;
    target.etEduExp = null;
    target.etFaceYear = null;
    target.ll3 = null;
    target.ll4 = null;
  }
}
