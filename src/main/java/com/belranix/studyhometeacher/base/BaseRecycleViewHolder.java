package com.belranix.studyhometeacher.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belranix.studyhometeacher.utils.GlideUtils;

import butterknife.ButterKnife;

public abstract class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected GlideUtils glideUtils;

    /**
     * Binds this holder's annotated view fields to itemView, so subclasses can use them in
     * loadData.
     */
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        glideUtils = new GlideUtils(mContext);
        ButterKnife.bind(this, itemView);
    }

    public abstract void loadData(T data, int position);
}
