/*
 * Binds a list of child entities to rows of row_child_item. The constructor hands the list to the
 * base adapter, and getConvertViewId and getNewHolder supply the layout and one holder per
 * inflated row. Each time a row is shown, the holder's loadData fills in the photo, the name and a
 * one-line summary.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.ChildrensEntity;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Children of an order, a session or a scan: photo, name, and nickname / gender / age.
 */
public class AuditChildAdapter extends NBaseAdapter<ChildrensEntity> {

    /**
     * The list goes straight to setItems; ChildrenAdapter passes null here and fills the rows
     * later through its own setData.
     */
    public AuditChildAdapter(Context context, List<ChildrensEntity> list) {
        super(context);
        setItems(list);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_child_item;
    }

    @Override
    public BaseViewHolder<ChildrensEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<ChildrensEntity> {
        ImageView ivHead;
        TextView tvName;
        TextView tvInfo;

        ViewHolder(View convertView) {
            super(convertView);
            ivHead = (ImageView) convertView.findViewById(R.id.iv_child_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_child_name);
            tvInfo = (TextView) convertView.findViewById(R.id.tv_child_info);
        }

        @Override
        public void loadData(ChildrensEntity data, int position) {
            // The photo URL is Config.imageUrl, then the stored head-photo id, then w=200 and
            // h=200 query parameters; noavatar shows when the load fails.
            Glide.with(context).load(Config.imageUrl + data.getHeadPhoto() + "?w=200&h=200").error(R.drawable.noavatar).into(ivHead);
            tvName.setText(data.getName());
            // Gender 1 reads 男孩 and every other value reads 女孩; nickname N, gender 1 and age 6
            // give 昵称：N/男孩/6岁.
            tvInfo.setText("昵称：" + data.getNickName() + "/" + (data.getGender() == 1 ? "男孩" : "女孩") + "/" + data.getAge() + "岁");
        }
    }
}
