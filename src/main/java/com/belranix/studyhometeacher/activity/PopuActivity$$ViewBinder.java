/*
 * Binds PopuActivity's root layout and three buttons to their ids and clears them on unbind; no
 * click listeners are set here, since PopuActivity.init attaches them after binding.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class PopuActivity$$ViewBinder<T extends PopuActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        // A missing id fails the lookup with the quoted field description, so all four ids must be
        // present in popu_menu_layout.
        view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
        target. parent = finder. castView(view, R.id.parent, "field 'parent'");
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btn_edit'");
        target.btn_edit = finder.castView(view, R.id.btn_edit, "field 'btn_edit'");
        view = finder.findRequiredView(source, R.id.btn_cnacel, "field 'btn_cnacel'");
        target.btn_cnacel = finder.castView(view, R.id.btn_cnacel, "field 'btn_cnacel'");
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete'");
        target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    }

    @Override public void unbind(T target) {
        target. parent = null ;
        target.btn_edit = null ;
        target.btn_cnacel = null ;
        target.btn_delete = null ;
    }
}
