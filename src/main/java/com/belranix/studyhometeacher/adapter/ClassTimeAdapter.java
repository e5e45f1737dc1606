package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per lesson of a new class, each with its start time "yyyy-MM-dd HH:mm". getData is keyed
 * by lesson number from 1 to count; a lesson without a time holds "". Tapping a row picks its time.
 */
public class ClassTimeAdapter extends BaseAdapter {

    private Context context;
    private int count;
    private HashMap<Integer, String> data = new HashMap<>();

    public ClassTimeAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
        for (int i = 1; i <= count; i++) {
            data.put(i, "");
        }
    }

    public HashMap<Integer, String> getData() {
        return data;
    }

    /**
     * Fills the lessons in order from the generated times; times beyond the lesson count are
     * dropped.
     */
    public void setStrTime(ArrayList<String> times) {
        for (int i = 0; i < times.size() && i < count; i++) {
            data.put(i + 1, times.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the time of the lesson shown in row position.
     */
    public void setItemData(String time, int position) {
        data.put(position + 1, time);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public String getItem(int position) {
        return data.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_class_time, parent, false);
        }
        TextView tvIndex = (TextView) convertView.findViewById(R.id.tv_class_index);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_class_time);
        tvIndex.setText("第" + (position + 1) + "节课");
        tvTime.setText(getItem(position));
        convertView.setOnClickListener(v -> new TimePickerView.Builder(context,
                (date, view) -> setItemData(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date), position))
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setLabel("年", "月", "日", "时", "分", "")
                .build()
                .show());
        return convertView;
    }
}
