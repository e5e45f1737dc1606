/*
 * Fills the view fields of a LessonDetailAdapter.ViewHolder from its row layout, and unbind clears
 * them again. bind must run before the holder reads any of these fields. unbind then drops every
 * reference so the holder no longer keeps the row's views alive. Both methods cover the same
 * eleven fields, so any change to one needs the same change in the other.
 */
package com.belranix.studyhometeacher.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.DragChildListView;

public class LessonDetailAdapter$ViewHolder$$ViewBinder<T extends LessonDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is found with findRequiredView, so an id that is absent from the layout raises an
     * error naming the field in the quoted text instead of leaving the field null. castView then
     * checks the found view against the field's declared type, using the same text in its error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view1 = (View) finder.findRequiredView(source, R.id.item_text_tv, "field 'itemTextTv'");
        target.itemTextTv = (TextView) finder.castView(view1, R.id.item_text_tv, "field 'itemTextTv'");
        View view2 = (View) finder.findRequiredView(source, R.id.item_pic_iv, "field 'itemPicIv'");
        target.itemPicIv = (ImageView) finder.castView(view2, R.id.item_pic_iv, "field 'itemPicIv'");
        View view3 = (View) finder.findRequiredView(source, R.id.item_list_lv, "field 'dragChildListView'");
        target.dragChildListView = (DragChildListView) finder.castView(view3, R.id.item_list_lv, "field 'dragChildListView'");
        View view5 = (View) finder.findRequiredView(source, R.id.item_title_tv, "field 'itemTitleTv'");
        target.itemTitleTv = (TextView) finder.castView(view5, R.id.item_title_tv, "field 'itemTitleTv'");
        View view6 = (View) finder.findRequiredView(source, R.id.item_down_bt, "field 'itemDownBt'");
        target.itemDownBt = (Button) finder.castView(view6, R.id.item_down_bt, "field 'itemDownBt'");
        View view7 = (View) finder.findRequiredView(source, R.id.item_edit_bt, "field 'itemEditBt'");
        target.itemEditBt = (Button) finder.castView(view7, R.id.item_edit_bt, "field 'itemEditBt'");
        View view8 = (View) finder.findRequiredView(source, R.id.item_delete_bt, "field 'itemDeleteBt'");
        target.itemDeleteBt = (Button) finder.castView(view8, R.id.item_delete_bt, "field 'itemDeleteBt'");
        View view9 = (View) finder.findRequiredView(source, R.id.operate_ll, "field 'operateLl'");
        target.operateLl = (LinearLayout) finder.castView(view9, R.id.operate_ll, "field 'operateLl'");
        // The two drag views are declared as plain View, so the found view is stored without a
        // cast.
        View view10 = (View) finder.findRequiredView(source, R.id.drag_start_view, "field 'dragStartView'");
        target.dragStartView = view10;
        View view11 = (View) finder.findRequiredView(source, R.id.drag_moving_view, "field 'dragMovingView'");
        target.dragMovingView = view11;
        View view12 = (View) finder.findRequiredView(source, R.id.item_rl, "field 'itemRl'");
        target.itemRl = (RelativeLayout) finder.castView(view12, R.id.item_rl, "field 'itemRl'");
    }

    /**
     * Sets every field bound above back to null; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.itemTextTv = null;
        target.itemPicIv = null;
        target.dragChildListView = null;
        target.itemTitleTv = null;
        target.itemDownBt = null;
        target.itemEditBt = null;
        target.itemDeleteBt = null;
        target.operateLl = null;
        target.dragStartView = null;
        target.dragMovingView = null;
        target.itemRl = null;
    }
}
