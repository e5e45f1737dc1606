/*
 * Binds the ten views of a NewCourseAdapter.ViewHolder through ButterKnife. bind looks up each
 * view by its resource id inside the source and assigns it to the matching holder field, and
 * unbind clears the same fields again. The string passed with each lookup names the field, for use
 * in the error raised when a view is absent.
 */
package com.belranix.studyhometeacher.adapter.doorteaching;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class NewCourseAdapter$ViewHolder$$ViewBinder<T extends NewCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout missing any of these ids fails here
        // rather than leaving a null field. castView then converts the found view to the field's
        // declared type.
        View view;
        view = finder.findRequiredView(source, R.id.dynamic_image, "field 'dynamicImage'");
        target.dynamicImage = finder.castView(view, R.id.dynamic_image, "field 'dynamicImage'");
        view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit'");
        target.tvVisit = finder.castView(view, R.id.tv_visit, "field 'tvVisit'");
        view = finder.findRequiredView(source, R.id.tv_preheat, "field 'tvPreheat'");
        target.tvPreheat = finder.castView(view, R.id.tv_preheat, "field 'tvPreheat'");
        view = finder.findRequiredView(source, R.id.tv_signup, "field 'tvSignup'");
        target.tvSignup = finder.castView(view, R.id.tv_signup, "field 'tvSignup'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
        target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.tv_certify, "field 'tvCertify'");
        target.tvCertify = finder.castView(view, R.id.tv_certify, "field 'tvCertify'");
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order, so the holder no longer keeps the
        // row's views.
        target.dynamicImage = null;
        target.tvVisit = null;
        target.tvPreheat = null;
        target.tvSignup = null;
        target.tvClassName = null;
        target.tvShare = null;
        target.tvDate = null;
        target.tvOrder = null;
        target.tvCertify = null;
        target.tvSetting = null;
    }
}
