/*
 * Fills the three view fields of a ScheduleAdapter.ViewHolder from the day row's layout, and
 * unbind clears them.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class ScheduleAdapter$ViewHolder$$ViewBinder<T extends ScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup raises an error naming the field when the id is missing from the layout, and
     * castView checks the view's type in the same way.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view1 = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = (TextView) finder.castView(view1, R.id.tv_date, "field 'tv_date'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_isToday, "field 'tv_isToday'");
        target.tv_isToday = (TextView) finder.castView(view2, R.id.tv_isToday, "field 'tv_isToday'");
        View view3 = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (MyListView) finder.castView(view3, R.id.listView, "field 'listView'");
    }

    /**
     * Drops the three view references so the holder no longer keeps the row's views alive.
     */
    @Override
    public void unbind(T target) {
        target.tv_date = null;
        target.tv_isToday = null;
        target.listView = null;
    }
}
