/*
 * Connects CycleActivity's seven day rows, seven check images and the title bar's back, title and
 * action text views to their layout views. bind looks each id up in the given source and stores
 * the cast view in the target's field, and unbind clears those same fields. bind must run after
 * the target's content view is set, because every lookup is required and fails when an id is
 * absent. CycleActivity's init and its click handling read the fields this fills.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CycleActivity$$ViewBinder<T extends CycleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id in source, then casts it to the declared type of
   * the receiving field; the quoted text names that field, so a failure message points at it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rl_* are the clickable day rows and iv_* their check images; each assignment is independent,
    // so the order of lookups has no effect on the result.
    view = finder.findRequiredView(source, R.id.rl_mon, "field 'rl_mon'");
    target.rl_mon = finder.castView(view, R.id.rl_mon, "field 'rl_mon'");
    view = finder.findRequiredView(source, R.id.rl_tues, "field 'rl_tues'");
    target.rl_tues = finder.castView(view, R.id.rl_tues, "field 'rl_tues'");
    view = finder.findRequiredView(source, R.id.rl_wed, "field 'rl_wed'");
    target.rl_wed = finder.castView(view, R.id.rl_wed, "field 'rl_wed'");
    view = finder.findRequiredView(source, R.id.rl_thur, "field 'rl_thur'");
    target.rl_thur = finder.castView(view, R.id.rl_thur, "field 'rl_thur'");
    view = finder.findRequiredView(source, R.id.rl_fri, "field 'rl_fri'");
    target.rl_fri = finder.castView(view, R.id.rl_fri, "field 'rl_fri'");
    view = finder.findRequiredView(source, R.id.rl_sat, "field 'rl_sat'");
    target.rl_sat = finder.castView(view, R.id.rl_sat, "field 'rl_sat'");
    view = finder.findRequiredView(source, R.id.rl_sun, "field 'rl_sun'");
    target.rl_sun = finder.castView(view, R.id.rl_sun, "field 'rl_sun'");
    view = finder.findRequiredView(source, R.id.iv_mon, "field 'iv_mon'");
    target.iv_mon = finder.castView(view, R.id.iv_mon, "field 'iv_mon'");
    view = finder.findRequiredView(source, R.id.iv_tues, "field 'iv_tues'");
    target.iv_tues = finder.castView(view, R.id.iv_tues, "field 'iv_tues'");
    view = finder.findRequiredView(source, R.id.iv_wed, "field 'iv_wed'");
    target.iv_wed = finder.castView(view, R.id.iv_wed, "field 'iv_wed'");
    view = finder.findRequiredView(source, R.id.iv_thur, "field 'iv_thur'");
    target.iv_thur = finder.castView(view, R.id.iv_thur, "field 'iv_thur'");
    view = finder.findRequiredView(source, R.id.iv_fri, "field 'iv_fri'");
    target.iv_fri = finder.castView(view, R.id.iv_fri, "field 'iv_fri'");
    view = finder.findRequiredView(source, R.id.iv_sat, "field 'iv_sat'");
    target.iv_sat = finder.castView(view, R.id.iv_sat, "field 'iv_sat'");
    view = finder.findRequiredView(source, R.id.iv_sun, "field 'iv_sun'");
    target.iv_sun = finder.castView(view, R.id.iv_sun, "field 'iv_sun'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    // The layout id is bar_more but the field is barMore; the description string follows the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = finder.castView(view, R.id.bar_more, "field 'barMore'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views once unbound; bind
   * must be called again before these fields are used.
   */
  @Override public void unbind(T target) {
    target.rl_mon = null;
    target.rl_tues = null;
    target.rl_wed = null;
    target.rl_thur = null;
    target.rl_fri = null;
    target.rl_sat = null;
    target.rl_sun = null;
    target.iv_mon = null;
    target.iv_tues = null;
    target.iv_wed = null;
    target.iv_thur = null;
    target.iv_fri = null;
    target.iv_sat = null;
    target.iv_sun = null;
    target.go_back = null;
    target.bar_title = null;
    target.barMore = null;
  }
}
