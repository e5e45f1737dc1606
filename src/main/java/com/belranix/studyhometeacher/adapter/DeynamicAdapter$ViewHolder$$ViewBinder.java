/*
 * Binds the eight view fields of DeynamicAdapter.ViewHolder to their ids in a row and clears them
 * on unbind. These are seven TextViews and the dynamicImage ImageView. Each view is found through
 * the Finder and cast to the field's declared type before it is assigned.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belranix.studyhometeacher.R;

public class DeynamicAdapter$ViewHolder$$ViewBinder<T extends DeynamicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from deynamic_item, so the layout must contain
    // every id bound here.
    view = finder.findRequiredView(source, R.id.tv_show_state, "field 'tv_show_state'");
    target.tv_show_state = finder.castView(view, R.id.tv_show_state, "field 'tv_show_state'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tv_percent'");
    target.tv_percent = finder.castView(view, R.id.tv_percent, "field 'tv_percent'");
    view = finder.findRequiredView(source, R.id.tv_preview, "field 'tv_preview'");
    target.tv_preview = finder.castView(view, R.id.tv_preview, "field 'tv_preview'");
    view = finder.findRequiredView(source, R.id.tv_arrange, "field 'tv_arrange'");
    target.tv_arrange = finder.castView(view, R.id.tv_arrange, "field 'tv_arrange'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_arrange_count, "field 'tv_arrange_count'");
    target.tv_arrange_count = finder.castView(view, R.id.tv_arrange_count, "field 'tv_arrange_count'");
    // The id dynamic_image fills the field dynamicImage, so the id and the field name differ here,
    // unlike the other bindings.
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'dynamicImage'");
    target.dynamicImage = finder.castView(view, R.id.dynamic_image, "field 'dynamicImage'");
  }

  /**
   * defaultStateBg is left untouched because it is not a bound field; it keeps the drawable
   * captured in the holder constructor.
   */
  @Override public void unbind(T target) {
    target.tv_show_state = null;
    target.tv_class_name = null;
    target.tv_percent = null;
    target.tv_preview = null;
    target.tv_arrange = null;
    target.tv_state = null;
    target.tv_arrange_count = null;
    target.dynamicImage = null;
  }
}
