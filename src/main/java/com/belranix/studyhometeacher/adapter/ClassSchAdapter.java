/*
 * Shows the fixed lesson times of an order, read-only. The constructor hands the list to the base
 * adapter, and each row_class_time row gets a holder. The holder's loadData writes the lesson
 * number from the row position and the start time formatted by TimeUtils.getTEndMD.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.model.ClassTimeData;
import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.List;

/**
 * The lesson schedule of an order: 第N节 and its start time.
 */
public class ClassSchAdapter extends NBaseAdapter<ClassTimeData.DataEntity> {

    /**
     * ShowTimeAdapter passes null here and supplies the list later through setData.
     */
    public ClassSchAdapter(Context context, List<ClassTimeData.DataEntity> list) {
        super(context);
        setItems(list);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_class_time;
    }

    @Override
    public BaseViewHolder<ClassTimeData.DataEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<ClassTimeData.DataEntity> {
        TextView tvIndex;
        TextView tvTime;

        ViewHolder(View convertView) {
            super(convertView);
            tvIndex = (TextView) convertView.findViewById(R.id.tv_class_index);
            tvTime = (TextView) convertView.findViewById(R.id.tv_class_time);
        }

        @Override
        public void loadData(ClassTimeData.DataEntity data, int position) {
            // The number comes from the position, not the entity, so the list must arrive in
            // lesson order; position 0 shows 第1节 and position 4 shows 第5节.
            tvIndex.setText("第" + (position + 1) + "节");
            tvTime.setText(TimeUtils.getTEndMD(data.getStartTime()));
        }
    }
}
