/*
 * Lists U-ticket records page by page and sends taps to their detail screens. setData replaces the
 * rows with a copy of the page, and addData appends the next page. getView inflates or reuses
 * row_wallet_record, fills it from the record and sets a click listener on it. RecordType decides
 * both the row's look and the screen a tap opens, so both checks in getView must stay in step.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.IncomeUticketDetailActvity;
import com.belranix.studyhometeacher.activity.OutlayUticketActvity;
import com.belranix.studyhometeacher.model.UTicketListData;
import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * U-ticket records. RecordType 4 is income and opens the income detail by record id; any other
 * type is a withdrawal and opens the outlay detail with its number, count and status.
 */
public class WalletRecordAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Starts empty, so getCount is 0 before the first page arrives.
     */
    private List<UTicketListData.DataEntity> data = new ArrayList<>();

    public WalletRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<UTicketListData.DataEntity> data) {
        // A copy, so later addData calls never write into the list the caller passed in.
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<UTicketListData.DataEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UTicketListData.DataEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_wallet_record, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_record_title);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_record_time);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tv_record_count);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_record_status);
        final UTicketListData.DataEntity entity = getItem(position);
        tvTitle.setText(entity.getTitle());
        tvTime.setText(TimeUtils.getTEndMD(entity.getCreateTime()));
        // Every text and color is set in both branches, because convertView may be a row that last
        // showed the other kind of record; the income branch clears the status for that reason.
        if (entity.getRecordType() == 4) {
            // An income of 10 tickets reads +10游票 in red_text; a withdrawal of 10 reads -10游票 in
            // text_55.
            tvCount.setText("+" + entity.getTicketCount() + "游票");
            tvCount.setTextColor(activity.getResources().getColor(R.color.red_text));
            tvStatus.setText("");
        } else {
            tvCount.setText("-" + entity.getTicketCount() + "游票");
            tvCount.setTextColor(activity.getResources().getColor(R.color.text_55));
            // Withdrawal status 1 is 完成, 2 is 审核中 and 3 is 提现失败; any other value leaves the status
            // empty.
            if (entity.getWithdrawStatus() == 1) {
                tvStatus.setText("完成");
            } else if (entity.getWithdrawStatus() == 2) {
                tvStatus.setText("审核中");
            } else if (entity.getWithdrawStatus() == 3) {
                tvStatus.setText("提现失败");
            } else {
                tvStatus.setText("");
            }
        }
        // The listener is set on each bind and captures this row's entity, so a recycled row opens
        // the record it now shows.
        convertView.setOnClickListener(v -> {
            Intent intent;
            if (entity.getRecordType() == 4) {
                intent = new Intent(activity, IncomeUticketDetailActvity.class);
                // The income screen gets only the record id, under "recordId".
                intent.putExtra("recordId", entity.getId());
            } else {
                intent = new Intent(activity, OutlayUticketActvity.class);
                // The withdrawal number goes under the key "orderID", with the ticket count and
                // withdraw status under "count" and "Status".
                intent.putExtra("orderID", entity.getWithdrawNum());
                intent.putExtra("count", entity.getTicketCount());
                intent.putExtra("Status", entity.getWithdrawStatus());
            }
            activity.startActivity(intent);
        });
        return convertView;
    }
}
