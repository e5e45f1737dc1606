/*
 * Lists child names from JSON objects, reusing the child row layout. The holder built for each
 * inflated row hides the photo and info views once, and loadData only sets the name text.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * Names of the children of an income record, one JSON object {Name} per row.
 */
public class ChildsAdapter extends NBaseAdapter<JSONObject> {

    public ChildsAdapter(Context context, List<JSONObject> list) {
        super(context);
        setItems(list);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_child_item;
    }

    @Override
    public BaseViewHolder<JSONObject> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<JSONObject> {
        TextView tvName;

        ViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_child_name);
            // Hidden when the holder is built, so a reused row stays name-only without repeating
            // this work on each bind.
            convertView.findViewById(R.id.iv_child_head).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_child_info).setVisibility(View.GONE);
        }

        @Override
        public void loadData(JSONObject data, int position) {
            // optString gives an empty string when the object has no "Name" key, so such a row
            // shows blank instead of failing.
            tvName.setText(data.optString("Name"));
        }
    }
}
