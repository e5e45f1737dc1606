/*
 * Binds the five TextViews of OutlayUticketActvity to their layout ids, and unbind clears the same
 * five fields; bind must run after the activity's layout is set.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class OutlayUticketActvity$$ViewBinder<T extends OutlayUticketActvity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout, so every id bound here must exist there; castView then casts the view
        // to the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_stuts_s, "field 'tv_stuts_s'");
        target. tv_stuts_s = finder. castView(view, R.id.tv_stuts_s, "field 'tv_stuts_s'");
        view = finder.findRequiredView(source, R.id.tv_count_s, "field 'tv_count_s'");
        target.tv_count_s = finder.castView(view, R.id.tv_count_s, "field 'tv_count_s'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
        target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
        view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
        target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
        target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    }

    @Override public void unbind(T target) {
        // Nulling each field drops the activity's references to its views once unbound.
        target. tv_stuts_s = null;
        target.tv_count_s = null ;
        target.tv_order_id = null ;
        target.go_back = null ;
        target.bar_title = null ;
    }
}
