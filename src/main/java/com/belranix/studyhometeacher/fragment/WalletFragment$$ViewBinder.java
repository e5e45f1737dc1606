/*
 * Connects WalletFragment's seven view fields to views found by resource id in a source object,
 * and clears them again. For each id, bind calls findRequiredView, then castView converts the view
 * to the field's type (TabLayout, ViewPager, ImageView or TextView). The quoted names are the
 * descriptions the library uses when a view is missing or mistyped. unbind nulls the same seven
 * fields.
 */
package com.belranix.studyhometeacher.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class WalletFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.WalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    // The field name and the id differ here: the viewpager field comes from R.id.wallet_viewpager.
    view = finder.findRequiredView(source, R.id.wallet_viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.wallet_viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = (ImageView) finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.tv_apply_for, "field 'tv_apply_for'");
    target.tv_apply_for = (TextView) finder.castView(view, R.id.tv_apply_for, "field 'tv_apply_for'");
    // tvWalletBalance is filled from R.id.tv_wallet_balance; the description uses the field name,
    // not the id.
    view = finder.findRequiredView(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'");
    target.tvWalletBalance = (TextView) finder.castView(view, R.id.tv_wallet_balance, "field 'tvWalletBalance'");
  }

  /**
   * Must stay in step with bind: each field assigned there is nulled here, so the fragment keeps
   * no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewpager = null;
    target.barImage = null;
    target.go_back = null;
    target.bar_title = null;
    target.tv_apply_for = null;
    target.tvWalletBalance = null;
  }
}
