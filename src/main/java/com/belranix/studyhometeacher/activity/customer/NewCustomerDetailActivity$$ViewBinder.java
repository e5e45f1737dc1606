/*
 * Looks up each required view of a NewCustomerDetailActivity by resource id, casts it to the
 * field's type and stores it in the activity's matching field. Three of those views (back,
 * call_parent, ll_buy_couses_record) also get a click listener that forwards to the activity's
 * onClick. bind must run before the activity reads any of these fields. unbind sets all twelve
 * fields back to null, so code that runs after it must check for null.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

/**
 * T is bounded by the activity type, so this binder also accepts its subclasses; the fields are
 * assigned directly, so they must stay non-private in the activity.
 */
public class NewCustomerDetailActivity$$ViewBinder<T extends NewCustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView result is used right away,
        // before the next lookup replaces it.
        View view;
        // findRequiredView fails, using the given description in its message, if the layout has no
        // view with this id, so every bound id must exist in the layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener drops taps that arrive too soon after one it has already
        // handled, then calls doClick, which passes the tapped view on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields with no click handler are only looked up and cast; nothing else is attached to
        // them.
        view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
        target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.parent_photo, "field 'parentPhoto'");
        target.parentPhoto = finder.castView(view, R.id.parent_photo, "field 'parentPhoto'");
        view = finder.findRequiredView(source, R.id.parent_name, "field 'parentName'");
        target.parentName = finder.castView(view, R.id.parent_name, "field 'parentName'");
        view = finder.findRequiredView(source, R.id.parent_interest, "field 'parentInterest'");
        target.parentInterest = finder.castView(view, R.id.parent_interest, "field 'parentInterest'");
        view = finder.findRequiredView(source, R.id.call_parent, "field 'callParent' and method 'onClick'");
        target.callParent = finder.castView(view, R.id.call_parent, "field 'callParent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.child_empty, "field 'childEmpty'");
        target.childEmpty = finder.castView(view, R.id.child_empty, "field 'childEmpty'");
        view = finder.findRequiredView(source, R.id.buy_course_number, "field 'buyCourseNumber'");
        target.buyCourseNumber = finder.castView(view, R.id.buy_course_number, "field 'buyCourseNumber'");
        view = finder.findRequiredView(source, R.id.ll_buy_couses_record, "field 'llBuyCousesRecord' and method 'onClick'");
        target.llBuyCousesRecord = finder.castView(view, R.id.ll_buy_couses_record, "field 'llBuyCousesRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_child_list, "field 'llChildList'");
        target.llChildList = finder.castView(view, R.id.ll_child_list, "field 'llChildList'");
        view = finder.findRequiredView(source, R.id.ll_customer, "field 'llCustomer'");
        target.llCustomer = finder.castView(view, R.id.ll_customer, "field 'llCustomer'");
        view = finder.findRequiredView(source, R.id.swife_refresh, "field 'swifeRefresh'");
        target.swifeRefresh = finder.castView(view, R.id.swife_refresh, "field 'swifeRefresh'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no references to
     * its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.checkBox = null;
        target.parentPhoto = null;
        target.parentName = null;
        target.parentInterest = null;
        target.callParent = null;
        target.childEmpty = null;
        target.buyCourseNumber = null;
        target.llBuyCousesRecord = null;
        target.llChildList = null;
        target.llCustomer = null;
        target.swifeRefresh = null;
    }
}
