/*
 * Shows a private chat in a recycler list with two row layouts. getItemViewType maps each
 * message's SendRole to a view type, and getConvertViewId picks the right or left layout for that
 * type. A single holder class fills the time and text the same way for both, and addList puts each
 * older page at the top of the shared list.
 */
package com.belranix.studyhometeacher.adapter.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseRecycleViewAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewHolder;
import com.belranix.studyhometeacher.entity.ChatDetailEntity;
import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.List;

/**
 * The private chat with a parent, oldest message first: the parent's messages on the left, the
 * teacher's (SendRole 2) on the right.
 */
public class ChatDetailAdapter extends BaseRecycleViewAdapter<ChatDetailEntity.UChatsEntity> {

    public ChatDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Pulling down loads an older page, so it goes above the messages already shown.
     */
    @Override
    public void addList(List<ChatDetailEntity.UChatsEntity> list) {
        if (list != null) {
            // Inserting at index 0 keeps the page's own order: with m3 and m4 shown and an older
            // page of m1 and m2, the list becomes m1, m2, m3, m4.
            mList.addAll(0, list);
        }
        // Runs even when list is null, so the view is redrawn although no page came back.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // SendRole 2 maps to type 1 (row_chat_right); every other role maps to 0 (row_chat_left).
        return mList.get(position).getSendRole() == 2 ? 1 : 0;
    }

    @Override
    public int getConvertViewId(int viewType) {
        // Both layouts must contain tv_chat_time and tv_chat_content, since ChatViewHolder looks
        // up the same ids in either one.
        return viewType == 1 ? R.layout.row_chat_right : R.layout.row_chat_left;
    }

    @Override
    public BaseRecycleViewHolder<ChatDetailEntity.UChatsEntity> getNewHolder(View view) {
        return new ChatViewHolder(view);
    }

    class ChatViewHolder extends BaseRecycleViewHolder<ChatDetailEntity.UChatsEntity> {
        TextView tvTime;
        TextView tvContent;

        ChatViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_chat_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_chat_content);
        }

        @Override
        public void loadData(ChatDetailEntity.UChatsEntity data, int position) {
            tvTime.setText(TimeUtils.getTEndMD(data.getCreateTime()));
            tvContent.setText(data.getContent());
        }
    }
}
