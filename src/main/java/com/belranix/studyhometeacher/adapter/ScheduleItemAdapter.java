/*
 * Lists one day's classes inside a schedule row, with one ClassView per class. Each row shows the
 * start time, the course name, and a state tag found by comparing the start with the current time.
 * It also shows the applied and total counts. Tapping a row opens ClassInfoActivity for that
 * class.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ClassInfoActivity;
import com.belranix.studyhometeacher.model.ScheduleListData;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.view.ClassView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleItemAdapter extends BaseAdapter {
    Activity activity;
    List<ScheduleListData.DataEntity> data;

    public ScheduleItemAdapter(Activity activity, List<ScheduleListData.DataEntity> data) {
        this.activity = activity;
        this.data = data;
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
        ClassView classView;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.schedule_item_item, null);
            classView = (ClassView) convertView.findViewById(R.id.classView);
            // The ClassView itself is stored as the tag, so a reused row skips the lookup.
            convertView.setTag(classView);
        } else {
            classView = (ClassView) convertView.getTag();
        }
        final ScheduleListData.DataEntity dataEntity = data.get(position);
        // setNameText receives the HH:MM start time, and setTimeText receives the course name in
        // 《》 brackets.
        classView.setNameText(TimeUtils.getHHMM(dataEntity.getStartTime()));
        classView.setTimeText("《" + dataEntity.getCourseName() + "》");

        Date date = TimeUtils.quackDate(dataEntity.getStartTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // A class whose start is already past shows the done tag. A class not yet started but on
        // today's date shows the starting tag: a class at 18:00, viewed at 10:00 the same day, is
        // marked starting. Classes on later days show no tag.
        if (date.before(new Date())) {
            classView.mState.setVisibility(View.VISIBLE);
            classView.mState.setImageResource(R.drawable.classtag_done);
        } else if (calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) && calendar.get(Calendar.DATE) == Calendar.getInstance().get(Calendar.DATE)) {
            classView.mState.setVisibility(View.VISIBLE);
            classView.mState.setImageResource(R.drawable.classtag_starting);
        } else {
            classView.mState.setVisibility(View.GONE);
        }

        // Shown as applied over total, for example 12/30.
        classView.setCountText("报名人数：" + dataEntity.getAppliedCount() + "/" + dataEntity.getAllCount());
        // A fresh listener is set on every bind, so a reused row opens the class it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ClassInfoActivity.class);
                // Passes getFrequencyDetailId() under the key "frDetID" for the opened screen to
                // read.
                intent.putExtra("frDetID", dataEntity.getFrequencyDetailId());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
