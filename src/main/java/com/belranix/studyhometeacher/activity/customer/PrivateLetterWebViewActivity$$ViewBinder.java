/*
 * Fills the back image, check box and web view fields of PrivateLetterWebViewActivity by id in
 * bind, failing on any id missing from the source, and clears the same three fields in unbind.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyWebView;

public class PrivateLetterWebViewActivity$$ViewBinder<T extends PrivateLetterWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * bind sets no listeners, so clearing the three fields undoes all of it.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.checkBox = null;
    target.webView = null;
  }
}
