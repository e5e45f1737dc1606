/*
 * Binds the scanner view, title text and back button of ScannerActivity by resource id, and nulls
 * them again on unbind.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.scannerview.ZXingScannerView;

public class ScannerActivity$$ViewBinder<T extends ScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The zx_view id is bound to the field mScannerView, so the description names the field rather
    // than the id.
    view = finder.findRequiredView(source, R.id.zx_view, "field 'mScannerView'");
    target.mScannerView = finder.castView(view, R.id.zx_view, "field 'mScannerView'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
  }

  /**
   * Clears the three fields bound above.
   */
  @Override public void unbind(T target) {
    target.mScannerView = null;
    target.bar_title = null;
    target.go_back = null;
  }
}
