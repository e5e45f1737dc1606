/*
 * ButterKnife binder for CustomerChildItem: bind finds image_child, tv_child_name and
 * tv_child_nick_name in source, casts them and stores them in the target's fields; unbind clears
 * the same three fields.
 */
package com.belranix.studyhometeacher.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerChildItem$$ViewBinder<T extends CustomerChildItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted field text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.image_child, "field 'imageChild'");
    target.imageChild = finder.castView(view, R.id.image_child, "field 'imageChild'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tv_child_name, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tv_child_nick_name, "field 'tvChildNickName'");
    target.tvChildNickName = finder.castView(view, R.id.tv_child_nick_name, "field 'tvChildNickName'");
  }

  @Override public void unbind(T target) {
    target.imageChild = null;
    target.tvChildName = null;
    target.tvChildNickName = null;
  }
}
