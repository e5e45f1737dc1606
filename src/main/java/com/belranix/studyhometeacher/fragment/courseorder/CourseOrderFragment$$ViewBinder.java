/*
 * Looks up the fragment's list and empty-state text views by id in the given source and stores
 * them in its fields; unbind sets both back to null.
 */
package com.belranix.studyhometeacher.fragment.courseorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.example.xrecyclerview.XRecyclerView;

public class CourseOrderFragment$$ViewBinder<T extends CourseOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string names the field and only describes a view that is missing or has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.xrlistview, "field 'xrlistview'");
        target.xrlistview = finder.castView(view, R.id.xrlistview, "field 'xrlistview'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.xrlistview = null;
        target.tvEmpty = null;
    }
}
