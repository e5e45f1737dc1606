/*
 * Attaches the title-editing views of TitleFontSizeSelectActivity. bind finds each required view
 * by id in the source and casts it into the matching target field. The views are the title input,
 * the three size radio buttons, their group and the bar's right-hand text. No listeners are
 * attached here; the activity registers its own in initView. unbind sets all six fields back to
 * null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class TitleFontSizeSelectActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.TitleFontSizeSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes binding fail. The description string names
    // the field in that message.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.rb_big, "field 'rbBig'");
    target.rbBig = finder.castView(view, R.id.rb_big, "field 'rbBig'");
    view = finder.findRequiredView(source, R.id.rb_middle, "field 'rbMiddle'");
    target.rbMiddle = finder.castView(view, R.id.rb_middle, "field 'rbMiddle'");
    view = finder.findRequiredView(source, R.id.rb_small, "field 'rbSmall'");
    target.rbSmall = finder.castView(view, R.id.rb_small, "field 'rbSmall'");
    // The group is bound alongside its buttons because the activity reads the group's checked id
    // to pick the text size.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
    target.tvBarRightBg = finder.castView(view, R.id.tv_bar_right_bg, "field 'tvBarRightBg'");
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.rbBig = null;
    target.rbMiddle = null;
    target.rbSmall = null;
    target.rg = null;
    target.tvBarRightBg = null;
  }
}
