/*
 * Binds seven views from the inflated layout of LessonDetailActivity onto that activity's
 * package-visible fields, looked up by resource id and cast to each field's type. findRequiredView
 * rejects a missing id, and the description string names the field in that error. unbind sets the
 * same seven fields back to null.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class LessonDetailActivity$$ViewBinder<T extends LessonDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds one view and casts it to the declared field type, so a layout id
     * bound to a different widget class fails here rather than later in the activity.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lesson_detail_lv, "field 'lessonDetailLv'");
        target.lessonDetailLv = (SlideAndDragListView) finder.castView(view, R.id.lesson_detail_lv, "field 'lessonDetailLv'");
        view = (View) finder.findRequiredView(source, R.id.lesson_empty_iv, "field 'lessonEmptyIv'");
        target.lessonEmptyIv = (ImageView) finder.castView(view, R.id.lesson_empty_iv, "field 'lessonEmptyIv'");
        view = (View) finder.findRequiredView(source, R.id.image_add, "field 'imageAdd'");
        target.imageAdd = (ImageView) finder.castView(view, R.id.image_add, "field 'imageAdd'");
        view = (View) finder.findRequiredView(source, R.id.tv_look, "field 'tvLook'");
        target.tvLook = (TextView) finder.castView(view, R.id.tv_look, "field 'tvLook'");
        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = (TextView) finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = (View) finder.findRequiredView(source, R.id.bar_right_image, "field 'barRightImage'");
        target.barRightImage = (ImageView) finder.castView(view, R.id.bar_right_image, "field 'barRightImage'");
        view = (View) finder.findRequiredView(source, R.id.bar_lay, "field 'barLay'");
        target.barLay = (RelativeLayout) finder.castView(view, R.id.bar_lay, "field 'barLay'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned, so the activity keeps no references to
        // views after unbinding.
        target.lessonDetailLv = null;
        target.lessonEmptyIv = null;
        target.imageAdd = null;
        target.tvLook = null;
        target.tvSave = null;
        target.barRightImage = null;
        target.barLay = null;
    }
}
