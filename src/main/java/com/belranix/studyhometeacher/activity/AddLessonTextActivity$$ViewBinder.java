/*
 * Connects AddLessonTextActivity's single annotated EditText to the lesson_text_et view, and
 * unbind clears the field back to null afterward.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class AddLessonTextActivity$$ViewBinder<T extends AddLessonTextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lesson_text_et, "field 'lessonTextEt'");
        target.lessonTextEt = finder.castView(view, R.id.lesson_text_et, "field 'lessonTextEt'");
    }

    @Override
    public void unbind(T target) {
        target.lessonTextEt = null;
    }
}
