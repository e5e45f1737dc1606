/*
 * Binds the audit screen's views into its fields. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. unbind sets the same six fields back
 * to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class AuditActivity$$ViewBinder<T extends AuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails here with an error naming the field from the description string;
    // castView does the same if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_order_auditing, "field 'tv_order_auditing'");
    target.tv_order_auditing = finder.castView(view, R.id.tv_order_auditing, "field 'tv_order_auditing'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
    // The fl_layout view goes into frameLayout, so the description names the field and not the id.
    view = finder.findRequiredView(source, R.id.fl_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fl_layout, "field 'frameLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.go_back = null;
    target.bar_title = null;
    target.tv_order_auditing = null;
    target.barImage = null;
    target.frameLayout = null;
  }
}
