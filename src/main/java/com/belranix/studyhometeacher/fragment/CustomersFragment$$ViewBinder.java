/*
 * Binds CustomersFragment's empty-state text and pull-to-refresh list from the given source view
 * and nulls them on unbind. Both ids must be in the layout or binding fails.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomersFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.CustomersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView, so the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tvNone = null;
    target.listView = null;
  }
}
