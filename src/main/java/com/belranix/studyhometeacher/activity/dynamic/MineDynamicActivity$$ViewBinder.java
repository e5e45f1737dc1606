/*
 * Wires MineDynamicActivity to its layout. bind looks up the list, the empty-state image and the
 * title bar's right image in source. It stores the first two on the target and sends clicks on the
 * third to target.onClick. unbind clears the two stored views.
 */
package com.belranix.studyhometeacher.activity.dynamic;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;
import com.example.xrecyclerview.XRecyclerView;

public class MineDynamicActivity$$ViewBinder<T extends MineDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the quoted field or method if the id is
    // missing, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.xrlistview, "field 'xrlistview'");
    target.xrlistview = finder.castView(view, R.id.xrlistview, "field 'xrlistview'");
    view = finder.findRequiredView(source, R.id.empty_img_iv, "field 'emptyImgIv'");
    target.emptyImgIv = finder.castView(view, R.id.empty_img_iv, "field 'emptyImgIv'");
    view = finder.findRequiredView(source, R.id.bar_right_image, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.xrlistview = null;
    target.emptyImgIv = null;
  }
}
