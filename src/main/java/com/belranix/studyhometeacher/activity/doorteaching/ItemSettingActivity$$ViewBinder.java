/*
 * Connects the course settings screen's layout to its activity. bind looks up six views by id and
 * stores them in the activity's fields, then gives seven clickable views a listener that forwards
 * every click to the activity's single onClick, which tells them apart by id. unbind clears the
 * stored view fields, so code that runs after unbinding sees null views.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class ItemSettingActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id; the message string names the
    // field so that failure points to it. castView then converts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_sort_des, "field 'tvSortDes'");
    target.tvSortDes = finder.castView(view, R.id.tv_sort_des, "field 'tvSortDes'");
    view = finder.findRequiredView(source, R.id.tv_state_des, "field 'tvStateDes'");
    target.tvStateDes = finder.castView(view, R.id.tv_state_des, "field 'tvStateDes'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.bar_right, "field 'barRight'");
    target.barRight = finder.castView(view, R.id.bar_right, "field 'barRight'");
    view = finder.findRequiredView(source, R.id.swife_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swife_refresh, "field 'swipeRefreshLayout'");
    // The back, sort, state, edit and preview views are not stored in fields; each only gets a
    // listener. DebouncingOnClickListener drops a second click that arrives right after the first.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sort, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_state, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_configuration, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_image_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six stored view fields are cleared here; the click listeners set in bind are left on
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvSortDes = null;
    target.tvStateDes = null;
    target.rootview = null;
    target.barRight = null;
    target.swipeRefreshLayout = null;
  }
}
