/*
 * Lists the schedule with one day per row, each row holding that day's classes. getView reads the
 * date from the first class's start time and shows a "today" mark when that date matches the
 * current date. It labels the row with the month, day and weekday, and gives the row's inner list
 * a ScheduleItemAdapter over that day's classes. setData replaces the days and addData appends
 * more.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.model.ScheduleListData;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Each inner list is one day and must be non-empty, since getView reads its first element.
     */
    private List<List<ScheduleListData.DataEntity>> data;

    public ScheduleAdapter(Activity activity) {
        this.activity = activity;
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.schedule_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = ((ViewHolder) convertView.getTag());
        }
        List<ScheduleListData.DataEntity> dataEntities = data.get(position);
        Calendar calendar = Calendar.getInstance();
        String startTime = dataEntities.get(0).getStartTime();
        HashMap<String, Integer> date = TimeUtils.getDate(startTime);
        int day = date.get("day");
        int year = date.get("year");
        // The map's month is treated as one-based and shifted down to match Calendar's zero-based
        // months, so a month value of 3 becomes Calendar.MARCH.
        int month = date.get("month") - 1;
        if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.DATE) == day) {
            viewHolder.tv_isToday.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_isToday.setVisibility(View.GONE);
        }
        // Moves the calendar to the class date only to read its weekday for the label; the today
        // check above has already used the current date.
        calendar.set(year, month, day);
        viewHolder.tv_date.setText(TimeUtils.getMD(dataEntities.get(0).getStartTime()) + " 日 " + TimeUtils.getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
        // A new inner adapter is built on every call, so the nested list always shows the classes
        // of the day this row now holds.
        viewHolder.listView.setAdapter(new ScheduleItemAdapter(activity, dataEntities));
        return convertView;
    }

    /**
     * Keeps the given list itself, so a later addData appends into the caller's list.
     */
    public void setData(List<List<ScheduleListData.DataEntity>> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public void addData(List<List<ScheduleListData.DataEntity>> data) {
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills the three fields from the row view.
     */
    class ViewHolder {
        @Bind(R.id.listView)
        MyListView listView;
        @Bind(R.id.tv_isToday)
        TextView tv_isToday;
        @Bind(R.id.tv_date)
        TextView tv_date;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
