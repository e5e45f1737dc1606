/*
 * Binds the five view fields of a CustomerAdapter row holder to views looked up by id in a source,
 * and clears them again. bind first finds each id as a required view and then casts it to the
 * field's type. The quoted field name is the text ButterKnife puts in its error when a required
 * view is missing. unbind sets the same five fields back to null so the holder no longer keeps the
 * row's views.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerAdapter$ViewHolder$$ViewBinder<T extends CustomerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_chat_parent_photo, "field 'imageChatParentPhoto'");
    target.imageChatParentPhoto = finder.castView(view, R.id.image_chat_parent_photo, "field 'imageChatParentPhoto'");
    view = finder.findRequiredView(source, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'");
    target.tvChatUnreadCount = finder.castView(view, R.id.tv_chat_unread_count, "field 'tvChatUnreadCount'");
    view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'tvParentName'");
    target.tvParentName = finder.castView(view, R.id.tv_parent_name, "field 'tvParentName'");
    view = finder.findRequiredView(source, R.id.tv_chat_time, "field 'tvChatTime'");
    target.tvChatTime = finder.castView(view, R.id.tv_chat_time, "field 'tvChatTime'");
    view = finder.findRequiredView(source, R.id.tv_parent_chat_message, "field 'tvParentChatMessage'");
    target.tvParentChatMessage = finder.castView(view, R.id.tv_parent_chat_message, "field 'tvParentChatMessage'");
  }

  /**
   * Nulls exactly the fields that bind filled, so binding the same holder again later starts from
   * a clean state.
   */
  @Override public void unbind(T target) {
    target.imageChatParentPhoto = null;
    target.tvChatUnreadCount = null;
    target.tvParentName = null;
    target.tvChatTime = null;
    target.tvParentChatMessage = null;
  }
}
