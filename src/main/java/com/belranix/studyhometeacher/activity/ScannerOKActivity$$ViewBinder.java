/*
 * Attaches the scan-success screen's views to ScannerOKActivity. bind looks up six required ids in
 * the source and stores each view, cast to its field's type, on the target. unbind sets the same
 * six fields back to null. The activity calls ButterKnife.bind(this) right after setContentView,
 * so every id here must exist in that layout.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class ScannerOKActivity$$ViewBinder<T extends ScannerOKActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id stops binding with an error naming the quoted field, and so does a view of the
     * wrong type; for example, listView must really be a MyListView.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
        target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
        target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
        view = finder.findRequiredView(source, R.id.tv_uTicket, "field 'tv_uTicket'");
        target.tv_uTicket = finder.castView(view, R.id.tv_uTicket, "field 'tv_uTicket'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.btn_go_class, "field 'btn_go_class'");
        target.btn_go_class = finder.castView(view, R.id.btn_go_class, "field 'btn_go_class'");
        view = finder.findRequiredView(source, R.id.btn_continue, "field 'btn_continue'");
        target.btn_continue = finder.castView(view, R.id.btn_continue, "field 'btn_continue'");
    }

    /**
     * Clears the view references, so any of these fields read after unbinding is null.
     */
    @Override public void unbind(T target) {
        target.go_back = null;
        target.bar_title = null;
        target.tv_uTicket = null;
        target.listView = null;
        target.btn_go_class = null;
        target.btn_continue = null;
    }
}
