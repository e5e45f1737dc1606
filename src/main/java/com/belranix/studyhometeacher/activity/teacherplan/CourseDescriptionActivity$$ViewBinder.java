/*
 * Connects CourseDescriptionActivity's title text and recycler view fields to the views with
 * matching ids in the inflated layout, and sets both fields back to null on unbind.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CourseDescriptionActivity$$ViewBinder<T extends CourseDescriptionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required and cast to the field's type, so a missing id fails here
     * with the quoted field description instead of leaving the field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rl_list_view, "field 'rlListView'");
        target.rlListView = finder.castView(view, R.id.rl_list_view, "field 'rlListView'");
    }

    @Override public void unbind(T target) {
        target.title = null;
        target.rlListView = null;
    }
}
