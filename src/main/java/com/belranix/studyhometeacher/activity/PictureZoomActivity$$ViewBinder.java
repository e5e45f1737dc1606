/*
 * Connects PictureZoomActivity's nine views to their layout ids and routes clicks on
 * change_another, delete_btn and bar_more to the activity's single onClick. That method then tells
 * the three sources apart by view id. unbind clears the same nine fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class PictureZoomActivity$$ViewBinder<T extends PictureZoomActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // Each lookup fails with the quoted description when the id is missing from the layout, so
        // all nine ids are required.
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target. goBack = finder. castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
        view = finder.findRequiredView(source, R.id.image_look, "field 'imageLook'");
        target.imageLook = finder.castView(view, R.id.image_look, "field 'imageLook'");
        // The view found here is both stored in the field and given the click listener; the
        // description names both the field and the method so an error message covers either use.
        view = finder.findRequiredView(source, R.id.change_another, "field 'changeAnother' and method 'onClick'");
        target.changeAnother = finder.castView(view, R.id.change_another, "field 'changeAnother'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
        target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore' and method 'onClick'");
        target.barMore = finder.castView(view, R.id.bar_more, "field 'barMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_picture_zoom, "field 'activityPictureZoom'");
        target.activityPictureZoom = finder.castView(view, R.id.activity_picture_zoom, "field 'activityPictureZoom'");
        view = finder.findRequiredView(source, R.id.bottom_change, "field 'bottomChange'");
        target.bottomChange = finder.castView(view, R.id.bottom_change, "field 'bottomChange'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    /**
     * Only the activity's references are dropped here; the listeners attached in bind are not
     * removed.
     */
    @Override public void unbind(T target) {
        target.goBack = null ;
        target.barTitle = null ;
        target.imageLook = null ;
        target.changeAnother = null ;
        target.deleteBtn = null ;
        target.barMore = null ;
        target.activityPictureZoom = null ;
        target.bottomChange = null ;
        target.progress = null ;
    }
}
