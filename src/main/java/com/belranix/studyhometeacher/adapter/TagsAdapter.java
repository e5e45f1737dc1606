package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * System tags {Id, Intention} to pick from; tags marked "isSelect" start selected. One to three
 * may be selected.
 */
public class TagsAdapter extends BaseAdapter {

    private Context context;
    private List<JSONObject> tags;
    private List<String> ids = new ArrayList<>();

    public TagsAdapter(Context context, ArrayList<JSONObject> tags) {
        this.context = context;
        this.tags = tags;
        for (JSONObject tag : tags) {
            if (tag.optBoolean("isSelect")) {
                ids.add(tag.optString("Id"));
            }
        }
    }

    /**
     * Selects the tag, or unselects it when it is selected already. Returns the selected ids, or
     * null when three are selected already and this one is refused.
     */
    public List<String> addId(String id) {
        if (ids.contains(id)) {
            ids.remove(id);
        } else if (ids.size() >= 3) {
            return null;
        } else {
            ids.add(id);
        }
        notifyDataSetChanged();
        return ids;
    }

    public List<String> getList() {
        return ids;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_choose_tag, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_tag_name);
        JSONObject tag = getItem(position);
        tvName.setText(tag.optString("Intention"));
        boolean selected = ids.contains(tag.optString("Id"));
        tvName.setBackgroundResource(selected ? R.drawable.btn_bg : R.drawable.btn_grayee_bg);
        tvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#555555"));
        return convertView;
    }
}
