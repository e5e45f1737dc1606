package com.belranix.studyhometeacher.adapter;

import android.content.Context;

import com.belranix.studyhometeacher.model.AuditListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviewed sign-ups: the rows of AuditAdapter with each order's state instead of the review
 * buttons.
 */
public class AuditHistoryAdapter extends AuditAdapter {

    public AuditHistoryAdapter(Context context) {
        super(context);
        history = true;
    }

    /**
     * Replaces the rows with a copy of the page; addData appends the next pages.
     */
    @Override
    public void setData(List<AuditListData.DataEntity> data) {
        super.setData(new ArrayList<>(data));
    }

    public void addData(List<AuditListData.DataEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
