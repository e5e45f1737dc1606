/*
 * Looks up the tv_none, refresh and listView views in source and stores each, cast to its field's
 * type, in the CustomerFocusFragment's matching field. findRequiredView reports an error naming
 * the field when a view is missing, and unbind clears the same three fields.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerFocusFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.customer.CustomerFocusFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tvNone'");
    target.tvNone = finder.castView(view, R.id.tv_none, "field 'tvNone'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    // After this the fragment holds no references to the old views, and its null checks skip stale
    // callbacks.
    target.tvNone = null;
    target.refresh = null;
    target.listView = null;
  }
}
