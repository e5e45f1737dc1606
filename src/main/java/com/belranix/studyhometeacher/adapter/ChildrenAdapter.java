package com.belranix.studyhometeacher.adapter;

import android.content.Context;

import com.belranix.studyhometeacher.model.ChildrensEntity;

import java.util.List;

/**
 * The children signed up for a class, shown as in AuditChildAdapter.
 */
public class ChildrenAdapter extends AuditChildAdapter {

    public ChildrenAdapter(Context context) {
        super(context, null);
    }

    public void setData(List<ChildrensEntity> data) {
        setItems(data);
    }
}
