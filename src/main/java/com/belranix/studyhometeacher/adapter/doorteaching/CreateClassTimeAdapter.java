package com.belranix.studyhometeacher.adapter.doorteaching;

import android.content.Context;

import com.belranix.studyhometeacher.adapter.ClassTimeAdapter;

/**
 * The lesson time rows of a new study class; they work as in ClassTimeAdapter.
 */
public class CreateClassTimeAdapter extends ClassTimeAdapter {

    public CreateClassTimeAdapter(Context context, int count) {
        super(context, count);
    }
}
