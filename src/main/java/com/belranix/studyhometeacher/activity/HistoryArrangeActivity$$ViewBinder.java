package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class HistoryArrangeActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.HistoryArrangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.rl_new_class, "field 'rl_new_class'");
    target.rl_new_class = finder.castView(view, R.id.rl_new_class, "field 'rl_new_class'");
    view = finder.findRequiredView(source, R.id.tv_class_count, "field 'tv_class_count'");
    target.tv_class_count = finder.castView(view, R.id.tv_class_count, "field 'tv_class_count'");
    view = finder.findRequiredView(source, R.id.btn_add_class, "field 'btn_add_class'");
    target.btn_add_class = finder.castView(view, R.id.btn_add_class, "field 'btn_add_class'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Clears every bound field so the target no longer holds views from the layout.
   */
  @Override
  public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.tv_class_name = null;
    target.rl_new_class = null;
    target.tv_class_count = null;
    target.btn_add_class = null;
    target.listView = null;
  }
}
