/*
 * Connects SetMoreClassActivity's title-bar views and its ListView. bind finds each of the four
 * required ids in the source and casts it into the matching target field, failing with the quoted
 * description if an id is missing. unbind nulls the fields again. The activity binds right after
 * setContentView.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class SetMoreClassActivity$$ViewBinder<T extends SetMoreClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'bar_more'");
    target.bar_more = finder.castView(view, R.id.bar_more, "field 'bar_more'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.go_back = null;
    target.bar_title = null;
    target.bar_more = null;
    target.listView = null;
  }
}
