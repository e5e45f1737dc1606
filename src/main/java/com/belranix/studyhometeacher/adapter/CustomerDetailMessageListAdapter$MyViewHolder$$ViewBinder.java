/*
 * Connects the view holder of the customer-detail message list to its item layout. `bind` looks up
 * each of eight views by resource id in `source`, casts it to the field's declared type, and
 * stores it on the holder. `unbind` clears those same eight fields.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerDetailMessageListAdapter$MyViewHolder$$ViewBinder<T extends CustomerDetailMessageListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // `view` is reused for every lookup. Each `findRequiredView` and `castView` pair passes
        // the same id and field description, so a failure names the field that could not be bound.
        View view;
        // These are required bindings. If the item layout has no view with this id, ButterKnife
        // fails here instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.image_user, "field 'imageUser'");
        target.imageUser = finder.castView(view, R.id.image_user, "field 'imageUser'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
        view = finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
        target.tvReplyContent = finder.castView(view, R.id.tv_reply_content, "field 'tvReplyContent'");
        view = finder.findRequiredView(source, R.id.reply_time, "field 'replyTime'");
        target.replyTime = finder.castView(view, R.id.reply_time, "field 'replyTime'");
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
        target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in `bind` is nulled here, so a holder that outlives its layout no longer
        // keeps those views referenced.
        target.imageUser = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvReply = null;
        target.tvReplyContent = null;
        target.replyTime = null;
        target.rlItem = null;
    }
}
