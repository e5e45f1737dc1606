/*
 * Finds each view of the record screen by its id and stores it in the matching field of a
 * RecordActivity, then clears those fields on unbind. ButterKnife.bind on the activity runs bind
 * after the layout is set.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks the view up in the source, then casts it to the field's declared
   * type. findRequiredView reports an id missing from the inflated layout using the quoted field
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    // The description names the field tvEmpty, not the id, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulls all six fields so the target no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.bar_title = null;
    target.go_back = null;
    target.btn_add = null;
    target.listView = null;
    target.rootview = null;
    target.tvEmpty = null;
  }
}
