/*
 * Wires the four view fields ScheduleActivity uses to views found by id: the bar title, the back
 * text, the bar image and the pull-to-refresh list. All four are set back to null on unbind.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.R;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookups run in field order. Each one is required and cast to the field's declared type,
     * so a missing id or a view of another type fails here with the quoted field name.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
        target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
        view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
        target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
        view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
        target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void unbind(T target) {
        target.bar_title = null;
        target.go_back = null;
        target.barImage = null;
        target.listView = null;
    }
}
