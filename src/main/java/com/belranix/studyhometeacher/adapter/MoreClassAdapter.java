/*
 * Lists class time slots grouped under day headers and records which slots the user ticks. The
 * adapter flattens its TimeData groups into one run of positions: each group gives size() rows,
 * and the first of them is the group's header. getItem, getTitle and getItemViewType all walk the
 * groups the same way to map a position back to its group. Ticking a slot sets the ClassData flag
 * and adds the group title plus the slot time to seleStr, which getSeleStr hands out.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.SetMoreClassActivity;
import com.belranix.studyhometeacher.model.ClassData;
import com.belranix.studyhometeacher.model.TimeData;

import java.util.ArrayList;
import java.util.List;

public class MoreClassAdapter extends  BaseAdapter{
    /**
     * Holds one string per ticked slot, made of the group title followed by the slot time;
     * unticking removes the first equal string.
     */
    private List<String>seleStr;//选中项目内容集合
    public List<String> getSeleStr() {
        return seleStr;
    }
    /**
     * The groups in display order; the first row of each group is its header.
     */
    private List<TimeData> list;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private LayoutInflater inflater;
    Activity activity;
    private String name;//课程名字

    public MoreClassAdapter(final SetMoreClassActivity activity, List<TimeData> list) {
        this.list = list;
        this.activity = activity;
        this.seleStr = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sums the group sizes; a null list gives zero rows.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (list != null) {
            for (TimeData timeData : list) {
                count += timeData.size();
            }
        }
        return count;
    }

    /**
     * Subtracts each group's size until the position falls inside a group. With groups of size 3
     * and 2, position 4 skips the first group (4 is not below 3), leaves 1 for the second group,
     * and returns its item 1. Header rows yield the String the header shows and other rows a
     * ClassData; a position past the end returns null.
     */
    @Override
    public Object getItem(int position) {
        Object currentItem = null;
        int current = 0;
        for (TimeData timeData : list) {
            int size = timeData.size();
            int currentIndex = position - current;
            if (currentIndex < size) {
                currentItem = timeData.getItem(currentIndex);
                break;
            }
            current += size;
        }
        return currentItem;
    }
    /**
     * Uses the same walk as getItem but returns the group's getItemTitle, which tags each
     * selection in seleStr.
     */
    public String getTitle(int position) {
        String currentItem = null;
        int current = 0;
        for (TimeData timeData : list) {
            int size = timeData.size();
            int currentIndex = position - current;
            if (currentIndex < size) {
                currentItem = timeData.getItemTitle(currentIndex);
                break;
            }
            current += size;
        }
        return currentItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        ViewHolder viewHolder = null;
        switch (itemViewType) {
            // Item rows are inflated fresh on each call and hold no ViewHolder, so convertView is
            // not reused for them.
            case TYPE_ITEM:
                convertView = inflater.inflate(R.layout.more_class_item, parent, false);
                final TextView tv_time  = (TextView) convertView.findViewById(R.id.tv_time);
                final CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.iv_check);
                final TextView tv_name  = (TextView) convertView.findViewById(R.id.tv_name);
                final ClassData data = (ClassData) getItem(position);
                tv_time.setText(data.getTime());
                tv_name.setText(data.getName());
                // Restores the tick from the entity's flag before the change listener is attached,
                // so restoring the tick neither adds to nor removes from seleStr.
                if (data.isFlag()){
                    iv_check.setChecked(true);
                }else {
                    iv_check.setChecked(false);
                }
                // Tapping anywhere on the row flips the checkbox, which runs the listener below.
                convertView.setOnClickListener(v -> {
                    iv_check.setChecked(!iv_check.isChecked());
                });
                // Keeps the flag and seleStr in step with the checkbox. The string is rebuilt from
                // the group title and the time on each change, so a removal matches what was
                // added.
                iv_check.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked)-> {
                    if (!isChecked){
                        iv_check.setChecked(false);
                        data.setFlag(false);
                        seleStr.remove(getTitle(position)+data.getTime());
                    }
                    else {
                        iv_check.setChecked(true);
                        data.setFlag(true);
                        seleStr.add(getTitle(position)+data.getTime());
                    }
                });
                break;
            // Header rows reuse convertView when one is given and read its tag as the holder; only
            // tv_day is used.
            case TYPE_HEADER:
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.more_class_item1, parent, false);
                    viewHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                viewHolder.tv_day.setText((String) getItem(position));
                break;
        }
        return convertView;
    }

    /**
     * The two types are numbered 0 and 1, matching TYPE_HEADER and TYPE_ITEM, because ListView
     * needs every type value to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2; //two view types (header and item)
    }

    /**
     * A position is a header only when it is exactly the start of a group; with sizes 3 and 2,
     * positions 0 and 3 are headers.
     */
    @Override
    public int getItemViewType(int position) {
        int current = 0;
        for (TimeData timeData : list) {
            int size = timeData.size();
            int currentIndex = position - current;
            if (currentIndex == 0) {
                return TYPE_HEADER;
            }
            current += size;
        }
        return TYPE_ITEM;
    }

    /**
     * Header rows cannot be clicked or selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != TYPE_HEADER);
    }

    /**
     * Returns false because header rows are disabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    class ViewHolder {
        TextView tv_time,tv_day,tv_name;
        CheckBox iv_check;
    }
}
