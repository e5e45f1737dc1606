package com.belranix.studyhometeacher.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belranix.studyhometeacher.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are inflated from getConvertViewId and bound by a BaseViewHolder kept as
 * the row's tag.
 */
public abstract class NBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> itemList = new ArrayList<>();
    protected View.OnClickListener listener;
    protected GlideUtils imageLoaderUtils;

    public NBaseAdapter(Context context) {
        this.context = context;
        imageLoaderUtils = new GlideUtils(context);
    }

    /**
     * Keeps the caller's list itself, not a copy: the lesson editor changes that list in place and
     * then only calls notifyDataSetChanged. Null shows no rows.
     */
    public void setItems(List<T> items) {
        itemList = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /**
     * The listener the rows hand to their buttons.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<T> holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getConvertViewId(getItemViewType(position)), parent, false);
            holder = getNewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        holder.loadData(getItem(position), position);
        return convertView;
    }

    public abstract int getConvertViewId(int type);

    public abstract BaseViewHolder<T> getNewHolder(View convertView);
}
