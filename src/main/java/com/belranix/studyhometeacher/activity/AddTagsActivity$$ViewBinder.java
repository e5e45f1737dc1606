/*
 * Connects AddTagsActivity's six view fields to the views in its layout. bind looks up each id in
 * source and casts the found view into the matching field, and unbind sets the same six fields
 * back to null, so bind must run before any of those fields are used.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class AddTagsActivity$$ViewBinder<T extends AddTagsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: when an id is not found in source, the finder fails with the quoted
   * field description instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.et_tag, "field 'etTag'");
    target.etTag = finder.castView(view, R.id.et_tag, "field 'etTag'");
    view = finder.findRequiredView(source, R.id.add_image, "field 'addImage'");
    target.addImage = finder.castView(view, R.id.add_image, "field 'addImage'");
    view = finder.findRequiredView(source, R.id.lv_tags, "field 'lvTags'");
    target.lvTags = finder.castView(view, R.id.lv_tags, "field 'lvTags'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = finder.castView(view, R.id.bar_more, "field 'barMore'");
  }

  @Override public void unbind(T target) {
    target.goBack = null;
    target.barTitle = null;
    target.etTag = null;
    target.addImage = null;
    target.lvTags = null;
    target.barMore = null;
  }
}
