/*
 * Lists resume entries. setData passes the list to the base adapter, each row_record row gets a
 * holder, and loadData writes the entry's period and content.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.RecordListData;

import java.util.List;

/**
 * Resume entries: the period and what the teacher did. The screen handles row clicks; null
 * clears the list.
 */
public class RecoredAdapter extends NBaseAdapter<RecordListData.DataEntity> {

    public RecoredAdapter(Context context) {
        super(context);
    }

    /**
     * Each call replaces all rows and nothing is appended, so the screen passes the full list
     * every time.
     */
    public void setData(List<RecordListData.DataEntity> data) {
        setItems(data);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_record;
    }

    @Override
    public BaseViewHolder<RecordListData.DataEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<RecordListData.DataEntity> {
        TextView tvPeriod;
        TextView tvContent;

        ViewHolder(View convertView) {
            super(convertView);
            tvPeriod = (TextView) convertView.findViewById(R.id.tv_resume_period);
            tvContent = (TextView) convertView.findViewById(R.id.tv_resume_content);
        }

        @Override
        public void loadData(RecordListData.DataEntity data, int position) {
            // Start and end are joined exactly as given, with no formatting; start A and end B
            // read A 至 B.
            tvPeriod.setText(data.getStartTime() + " 至 " + data.getEndTime());
            tvContent.setText(data.getContent());
        }
    }
}
