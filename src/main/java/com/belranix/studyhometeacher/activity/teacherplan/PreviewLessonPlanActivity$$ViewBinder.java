/*
 * Binds PreviewLessonPlanActivity's list view field to the R.id.listview view on bind and sets the
 * field back to null on unbind.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class PreviewLessonPlanActivity$$ViewBinder<T extends PreviewLessonPlanActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override public void unbind(T target) {
        target.listview = null;
    }
}
