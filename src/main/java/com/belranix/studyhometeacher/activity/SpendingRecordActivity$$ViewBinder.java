/*
 * Binds five views of the spending-record layout into SpendingRecordActivity and nulls them on
 * unbind. Field names differ from the ids: goBack uses go_back, barTitle uses bar_title, oddNumber
 * uses odd_number, withdrawNum uses withdraw_num and stateText uses state. Each view is required
 * and cast to TextView.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class SpendingRecordActivity$$ViewBinder<T extends SpendingRecordActivity> implements ViewBinder<T> {
  /**
   * The description strings use the field names, not the resource ids, so binding errors name
   * goBack, stateText and so on.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.odd_number, "field 'oddNumber'");
    target.oddNumber = finder.castView(view, R.id.odd_number, "field 'oddNumber'");
    view = finder.findRequiredView(source, R.id.withdraw_num, "field 'withdrawNum'");
    target.withdrawNum = finder.castView(view, R.id.withdraw_num, "field 'withdrawNum'");
    view = finder.findRequiredView(source, R.id.state, "field 'stateText'");
    target.stateText = finder.castView(view, R.id.state, "field 'stateText'");
  }

  @Override public void unbind(T target) {
    target.goBack = null;
    target.barTitle = null;
    target.oddNumber = null;
    target.withdrawNum = null;
    target.stateText = null;
  }
}
