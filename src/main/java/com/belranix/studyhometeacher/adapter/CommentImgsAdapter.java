/*
 * Fills a grid with pictures given by their stored file ids. The ids go to the base adapter, each
 * row_comment_img row gets a holder, and loadData builds each picture's URL from Config.imageUrl.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of pictures given by their stored file ids.
 */
public class CommentImgsAdapter extends NBaseAdapter<String> {

    /**
     * Needs an Activity; DynamicReclAdapter casts its own context to Activity to build one for
     * each moment's picture grid.
     */
    public CommentImgsAdapter(Activity activity, List<String> imageIds) {
        super(activity);
        setItems(imageIds);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_comment_img;
    }

    @Override
    public BaseViewHolder<String> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<String> {
        ImageView ivImage;

        ViewHolder(View convertView) {
            super(convertView);
            // The row keeps its holder as tag, so Glide gets the picture inside the row.
            ivImage = (ImageView) convertView.findViewById(R.id.iv_comment_img);
        }

        @Override
        public void loadData(String data, int position) {
            // Each id becomes Config.imageUrl + id + "?w=300&h=300"; noimage shows when the load
            // fails.
            Glide.with(context).load(Config.imageUrl + data + "?w=300&h=300").error(R.drawable.noimage).into(ivImage);
        }
    }
}
