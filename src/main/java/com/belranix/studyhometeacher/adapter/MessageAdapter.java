/*
 * Lists system messages page by page. The screen gives the teacher's photo id and name once, at
 * construction, and setItems or addItems supply the rows. Each row_message holder draws the same
 * header for every message, then that message's time, title, body, optional picture and ticket
 * line. The optional parts are shown or hidden on every bind because rows are recycled.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.MessageEntity;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * System messages to the teacher, each under the teacher's photo and name: title, body, an
 * optional picture and the U-tickets it gives.
 */
public class MessageAdapter extends NBaseAdapter<MessageEntity> {

    /**
     * Shared by every row; only the message content varies from row to row.
     */
    private String headPhotoUrl;
    private String teacherName;

    /**
     * headPhotoUrl is the stored file id of the teacher's photo.
     */
    public MessageAdapter(Context context, String headPhotoUrl, String teacherName) {
        super(context);
        this.headPhotoUrl = headPhotoUrl;
        this.teacherName = teacherName;
    }

    /**
     * Appends the next page; setItems replaces the rows.
     */
    public void addItems(List<MessageEntity> items) {
        // Appends to the base adapter's list, so the rows already shown keep their place and the
        // new page goes below them.
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_message;
    }

    @Override
    public BaseViewHolder<MessageEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<MessageEntity> {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvBody;
        ImageView ivPic;
        TextView tvTicket;

        ViewHolder(View convertView) {
            super(convertView);
            ivHead = (ImageView) convertView.findViewById(R.id.iv_msg_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_msg_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_msg_time);
            tvTitle = (TextView) convertView.findViewById(R.id.tv_msg_title);
            tvBody = (TextView) convertView.findViewById(R.id.tv_msg_body);
            ivPic = (ImageView) convertView.findViewById(R.id.iv_msg_pic);
            tvTicket = (TextView) convertView.findViewById(R.id.tv_msg_ticket);
        }

        @Override
        public void loadData(MessageEntity data, int position) {
            // Every row loads the same photo id with w=200 and h=200 parameters; noavatar shows on
            // a failed load.
            Glide.with(context).load(Config.imageUrl + headPhotoUrl + "?w=200&h=200").error(R.drawable.noavatar).into(ivHead);
            tvName.setText(teacherName);
            // The creation time is formatted by TimeUtils.getTEndMD, as in the other lists.
            tvTime.setText(TimeUtils.getTEndMD(data.getCreateTime()));
            tvTitle.setText(data.getMsgTitle());
            tvBody.setText(data.getMsgBody());
            // The picture is a server path such as /Upload/GiveTickets/x.jpg.
            if (TextUtils.isEmpty(data.getMsgPic())) {
                ivPic.setVisibility(View.GONE);
            } else {
                ivPic.setVisibility(View.VISIBLE);
                // Prefixed with Config.url rather than Config.imageUrl, since the value is a path
                // and not a stored file id; a failed load shows noimage.
                Glide.with(context).load(Config.url + data.getMsgPic()).error(R.drawable.noimage).into(ivPic);
            }
            // Only a positive count shows the line: 5 tickets read 获赠5游票, and 0 hides it, so a
            // recycled row never keeps an earlier message's ticket text.
            if (data.getTicketCount() > 0) {
                tvTicket.setVisibility(View.VISIBLE);
                tvTicket.setText("获赠" + data.getTicketCount() + "游票");
            } else {
                tvTicket.setVisibility(View.GONE);
            }
        }
    }
}
