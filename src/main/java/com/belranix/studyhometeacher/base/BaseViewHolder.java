/*
 * Row holder base: ButterKnife binds fields to the given view, and subclasses fill each row in
 * loadData.
 */
package com.belranix.studyhometeacher.base;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> {

    public BaseViewHolder(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    public abstract void loadData(T data, int position);
}
