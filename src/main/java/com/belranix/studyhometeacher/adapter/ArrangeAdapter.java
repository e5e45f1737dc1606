/*
 * Shows each class with its start date, finished lessons and sign-up counts. The course-level
 * values are set through setters. They are read only when a row is clicked, so values set after
 * binding still reach ClassDetailsActivity.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ClassDetailsActivity;
import com.belranix.studyhometeacher.model.ArrangeListData;
import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.List;

/**
 * The classes of one course. A row opens ClassDetailsActivity for its class, with the course name,
 * course id and history flag given to this adapter.
 */
public class ArrangeAdapter extends ArrayAdapter<ArrangeListData.DataEntity> {

    private String name;
    private String cId;
    private boolean isHistory;

    public ArrangeAdapter(Context context) {
        // Resource 0 is unused, because getView inflates its own row layout.
        super(context, 0);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCID(String cId) {
        this.cId = cId;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    /**
     * Replaces the rows; addAll appends.
     */
    public void setData(List<ArrangeListData.DataEntity> data) {
        // clear and addAll each notify the list by default, so old rows are not kept.
        clear();
        addAll(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a new view is inflated. Recycled views are filled again below.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_arrange_class, parent, false);
        }
        // For example, 3 lessons finished out of ClassCount 10 shows "已上课 3 / 10".
        final ArrangeListData.DataEntity data = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_arrange_name)).setText(data.getFrequencyName());
        ((TextView) convertView.findViewById(R.id.tv_arrange_progress)).setText(TimeUtils.getMD(data.getStartTime())
                + "日起开课，已上课 " + data.getFrequencyDetailFinishCount() + " / " + data.ClassCount);
        ((TextView) convertView.findViewById(R.id.tv_arrange_count)).setText("报名人数：" + data.getBuyCount() + " / " + data.getAllCount());
        // The listener is replaced on every bind, so a recycled row opens the class it now shows.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ClassDetailsActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("buyCount", data.getBuyCount());
            intent.putExtra("allCount", data.getAllCount());
            intent.putExtra("name", name);
            intent.putExtra("isHistory", isHistory);
            intent.putExtra("cId", cId);
            getContext().startActivity(intent);
        });
        return convertView;
    }
}
