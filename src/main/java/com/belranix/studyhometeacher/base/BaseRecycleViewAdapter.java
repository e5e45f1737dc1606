package com.belranix.studyhometeacher.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are inflated from getConvertViewId(viewType) and bound by the
 * holder from getNewHolder.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder<T>> {

    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows with a copy of list; null clears them.
     */
    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends list after the current rows; null adds nothing.
     */
    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseRecycleViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(getConvertViewId(viewType), parent, false);
        return getNewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder<T> holder, int position) {
        holder.loadData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract int getConvertViewId(int viewType);

    public abstract BaseRecycleViewHolder<T> getNewHolder(View view);
}
