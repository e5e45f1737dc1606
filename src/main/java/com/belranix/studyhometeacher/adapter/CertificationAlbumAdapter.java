/*
 * Shows certification images in a grid with an optional delete mark on each. setData hands the
 * list to the base adapter, and each inflated row_album_image row gets a holder. The holder's
 * loadData draws the image, shows or hides the mark from the entity's isShowDelete flag and wires
 * the mark to the adapter's shared listener.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.TeacherIdData;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Album grid. In edit mode (isShowDelete) each image shows a delete mark; a tap on it reaches the
 * screen's listener with the image's position as the view's tag.
 */
public class CertificationAlbumAdapter extends NBaseAdapter<TeacherIdData.DataEntity> {

    public CertificationAlbumAdapter(Context context) {
        super(context);
    }

    public void setData(List<TeacherIdData.DataEntity> data) {
        setItems(data);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_album_image;
    }

    @Override
    public BaseViewHolder<TeacherIdData.DataEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<TeacherIdData.DataEntity> {
        ImageView ivImage;
        ImageView ivDelete;

        ViewHolder(View convertView) {
            super(convertView);
            ivImage = (ImageView) convertView.findViewById(R.id.iv_album_image);
            ivDelete = (ImageView) convertView.findViewById(R.id.iv_album_delete);
        }

        @Override
        public void loadData(TeacherIdData.DataEntity data, int position) {
            // The entity's id serves as the stored file id in the image URL, with w=300 and h=300
            // parameters; noimage stands in when loading fails.
            Glide.with(context).load(Config.imageUrl + data.getId() + "?w=300&h=300").error(R.drawable.noimage).into(ivImage);
            // GONE rather than INVISIBLE, so outside edit mode the mark also takes no space in the
            // layout.
            ivDelete.setVisibility(data.isShowDelete ? View.VISIBLE : View.GONE);
            // Rows are recycled, so the tag is reset on every bind; otherwise a tap could report
            // the position of the item the row showed before.
            ivDelete.setTag(position);
            ivDelete.setOnClickListener(listener);
        }
    }
}
