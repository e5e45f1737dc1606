/*
 * Fills the tvNone, refresh and listView fields of a CustomerFormalFragment from the matching ids
 * in source, casting each view to its field's type. A missing view makes findRequiredView report
 * an error naming the field; unbind resets the same three fields to null.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerFormalFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.customer.CustomerFormalFragment> implements ButterKnife.ViewBinder<T> {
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
    // Clearing these lets the fragment's null checks ignore responses that arrive after its views
    // are gone.
    target.tvNone = null;
    target.refresh = null;
    target.listView = null;
  }
}
