/*
 * Connects FreeClassSettingActivity to its layout. bind looks up each required view by id in the
 * source, casts it to the type of the target's field and stores it. It also routes the purchase
 * row and the back button to the activity's single onClick(View). unbind clears the same fields so
 * the activity no longer holds the views. bind must run before any of these fields is read,
 * because each field stays null until then.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class FreeClassSettingActivity$$ViewBinder<T extends FreeClassSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is absent from the inflated
     * layout, so a layout without one of these ids stops binding at that view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_open_state, "field 'tvOpenState'");
        target.tvOpenState = finder.castView(view, R.id.tv_open_state, "field 'tvOpenState'");
        view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
        target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
        view = finder.findRequiredView(source, R.id.tv_purchase_des, "field 'tvPurchaseDes'");
        target.tvPurchaseDes = finder.castView(view, R.id.tv_purchase_des, "field 'tvPurchaseDes'");
        // The purchase row is both stored and clickable. Its listener passes the clicked view on
        // so onClick can switch on its id.
        view = finder.findRequiredView(source, R.id.rl_purchase, "field 'rlPurchase' and method 'onClick'");
        target.rlPurchase = finder.castView(view, R.id.rl_purchase, "field 'rlPurchase'");
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // does not open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
        target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
        view = finder.findRequiredView(source, R.id.bar_right, "field 'barRight'");
        target.barRight = finder.castView(view, R.id.bar_right, "field 'barRight'");
        // The back button has only a click route and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvOpenState = null;
        target.tvOpen = null;
        target.tvPurchaseDes = null;
        target.rlPurchase = null;
        target.rootview = null;
        target.barRight = null;
    }
}
