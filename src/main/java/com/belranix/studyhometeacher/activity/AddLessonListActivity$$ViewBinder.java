/*
 * Connects AddLessonListActivity's three annotated fields to views in the source. bind looks up
 * each id as a required view, casts it to the field's type and assigns it. unbind sets the same
 * fields back to null so the target stops holding them.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyListView;

public class AddLessonListActivity$$ViewBinder<T extends AddLessonListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is only used in the error ButterKnife reports when the
        // required id is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.list_item_add_iv, "field 'listItemAddIv'");
        target.listItemAddIv = finder.castView(view, R.id.list_item_add_iv, "field 'listItemAddIv'");
        view = finder.findRequiredView(source, R.id.list_item_text_et, "field 'listItemTextEt'");
        target.listItemTextEt = finder.castView(view, R.id.list_item_text_et, "field 'listItemTextEt'");
        view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
        target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
    }

    @Override
    public void unbind(T target) {
        target.listItemAddIv = null;
        target.listItemTextEt = null;
        target.listLv = null;
    }
}
