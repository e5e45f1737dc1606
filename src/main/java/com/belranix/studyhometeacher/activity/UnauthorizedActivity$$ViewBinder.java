/*
 * Wires UnauthorizedActivity's layout views into its fields and clears them again. bind looks up
 * each required view by resource id through the Finder, casts it to the field's declared type and
 * assigns it. The rl_help view also gets a click listener that forwards to target.help. unbind
 * nulls the same eight fields that bind sets.
 */
package com.belranix.studyhometeacher.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class UnauthorizedActivity$$ViewBinder<T extends UnauthorizedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message if the layout lacks this
    // id, so a renamed id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'help'");
    target.rl_help = finder.castView(view, R.id.rl_help, "field 'rl_help'");
    // DebouncingOnClickListener drops taps that come right after one it has just handled, so a
    // quick double tap calls help once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.icon_ok, "field 'iconOk'");
    target.iconOk = finder.castView(view, R.id.icon_ok, "field 'iconOk'");
    view = finder.findRequiredView(source, R.id.explain, "field 'explain'");
    target.explain = finder.castView(view, R.id.explain, "field 'explain'");
    view = finder.findRequiredView(source, R.id.explain1, "field 'explain1'");
    target.explain1 = finder.castView(view, R.id.explain1, "field 'explain1'");
    view = finder.findRequiredView(source, R.id.unread_status, "field 'unreadStatus'");
    target.unreadStatus = finder.castView(view, R.id.unread_status, "field 'unreadStatus'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding on to the view tree. tv_state_w and
    // tv_img_state are not touched here because the activity looks them up itself.
    target.rl_help = null;
    target.bar_title = null;
    target.barImage = null;
    target.swipeRefreshLayout = null;
    target.iconOk = null;
    target.explain = null;
    target.explain1 = null;
    target.unreadStatus = null;
  }
}
