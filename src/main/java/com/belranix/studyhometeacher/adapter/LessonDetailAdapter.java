/*
 * Shows the blocks of a lesson as a list with one LessonDetailEntity per row, each drawn as text,
 * a picture, a nested list or a title. The adapter supplies one row layout and creates a
 * ViewHolder for each row. loadData then picks the visible block from the entity's type and
 * chooses a rounded background from the row's place in the list. It also hands the edit, delete
 * and down buttons to a shared listener, with tags that identify the row.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.view.DragChildListView;

import java.io.File;

public class LessonDetailAdapter extends NBaseAdapter<LessonDetailEntity> {

    public LessonDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Every row type uses the same layout; the holder switches content by hiding views, not by
     * inflating a different layout.
     */
    @Override
    public int getConvertViewId(int type) {
        return R.layout.item_list_lesson_detail;
    }

    @Override
    public BaseViewHolder<LessonDetailEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder<LessonDetailEntity> {
        @Bind(R.id.item_text_tv)
        TextView itemTextTv;
        @Bind(R.id.item_pic_iv)
        ImageView itemPicIv;
        @Bind(R.id.item_list_lv)
        DragChildListView dragChildListView;
        @Bind(R.id.item_title_tv)
        TextView itemTitleTv;

        @Bind(R.id.item_down_bt)
        Button itemDownBt;
        @Bind(R.id.item_edit_bt)
        Button itemEditBt;
        @Bind(R.id.item_delete_bt)
        Button itemDeleteBt;
        /**
         * These fields are public, unlike the others, so code outside the holder can reach the
         * operate bar and the two drag views.
         */
        @Bind(R.id.operate_ll)
        public LinearLayout operateLl;

        @Bind(R.id.drag_start_view)
        public View dragStartView;
        @Bind(R.id.drag_moving_view)
        public View dragMovingView;
        @Bind(R.id.item_rl)
        RelativeLayout itemRl;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * A null entity leaves the row exactly as it was last bound.
         */
        @Override
        public void loadData(LessonDetailEntity data, int position) {
            if (data != null) {
                // Stores the current index on the entity itself, so an entity handed out later
                // through the edit button's tag still carries its row.
                data.position = position;
                // Each branch shows exactly one of the four content views and hides the other
                // three; a type outside 1 to 4 changes no visibility.
                if (data.type == 1) {
                    itemTextTv.setVisibility(View.VISIBLE);
                    itemPicIv.setVisibility(View.GONE);
                    dragChildListView.setVisibility(View.GONE);
                    itemTitleTv.setVisibility(View.GONE);
                    itemTextTv.setText(data.lessonText);
                } else if (data.type == 2) {
                    itemTextTv.setVisibility(View.GONE);
                    itemPicIv.setVisibility(View.VISIBLE);
                    dragChildListView.setVisibility(View.GONE);
                    itemTitleTv.setVisibility(View.GONE);
                    // A path containing "http" is loaded as a URL; anything else is opened as a
                    // local file path.
                    if (data.lessonPic.contains("http")) {
                        imageLoaderUtils.loadImage(data.lessonPic, itemPicIv, 0);
                    } else {
                        File file = new File(data.lessonPic);
                        imageLoaderUtils.loadImage(file, itemPicIv, 0);
                    }
                } else if (data.type == 3) {
                    itemTextTv.setVisibility(View.GONE);
                    itemPicIv.setVisibility(View.GONE);
                    itemTitleTv.setVisibility(View.GONE);
                    dragChildListView.setVisibility(View.VISIBLE);
                    dragChildListView.setList(data.lessonList);
                } else if (data.type == 4) {
                    itemTextTv.setVisibility(View.GONE);
                    itemPicIv.setVisibility(View.GONE);
                    dragChildListView.setVisibility(View.GONE);
                    itemTitleTv.setVisibility(View.VISIBLE);
                    itemTitleTv.setText(data.lessonTitle);
                    itemTitleTv.setTextSize(data.titleTextSize);
                }

                // Picks the background by position so the rows read as one panel. With three
                // items, row 0 gets the top piece, row 1 the middle and row 2 the bottom; a single
                // item gets the full panel.
                if (itemList.size() == 1) {
                    itemRl.setBackgroundResource(R.drawable.shadow_panel);
                } else if (position == 0) {
                    itemRl.setBackgroundResource(R.drawable.shadow_panel_top);
                } else if (position == itemList.size() - 1) {
                    itemRl.setBackgroundResource(R.drawable.shadow_panel_bottom);
                } else {
                    itemRl.setBackgroundResource(R.drawable.shadow_panel_mid);
                }
                // The edit button carries the entity, while delete and down carry the integer
                // position, so the shared listener gets either the entity or the index from the
                // clicked view's tag.
                itemEditBt.setTag(data);
                itemEditBt.setOnClickListener(listener);
                itemDeleteBt.setTag(position);
                itemDeleteBt.setOnClickListener(listener);
                itemDownBt.setTag(position);
                itemDownBt.setOnClickListener(listener);
                // The last row hides its down button, since there is no row below it.
                if (position == itemList.size() - 1) {
                    itemDownBt.setVisibility(View.GONE);
                } else {
                    itemDownBt.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
