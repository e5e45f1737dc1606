/*
 * Binds the audit history screen's list, back text, title and empty-state text into the activity's
 * fields by id, and clears the same four fields on unbind.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class AuditHistroyActivity$$ViewBinder<T extends AuditHistroyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    // The tv_empty view goes into the field tvEmpty, which the description string names.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Nulling the fields releases the views the activity held after binding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.go_back = null;
    target.bar_title = null;
    target.tvEmpty = null;
  }
}
