package com.belranix.studyhometeacher.adapter;

import android.content.Context;

import com.belranix.studyhometeacher.model.ClassTimeData;

import java.util.List;

/**
 * The lesson start times of one class, shown as in ClassSchAdapter.
 */
public class ShowTimeAdapter extends ClassSchAdapter {

    public ShowTimeAdapter(Context context) {
        super(context, null);
    }

    public void setData(List<ClassTimeData.DataEntity> data) {
        setItems(data);
    }
}
