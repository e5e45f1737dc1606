/*
 * Connects four view fields of CustomerFragment to views in an inflated layout, then lets them go
 * again. bind looks up each id through the finder as a required view and casts it to the field's
 * declared type. unbind clears the same four fields so the fragment holds no view references after
 * teardown.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class CustomerFragment$$ViewBinder<T extends com.belranix.studyhometeacher.fragment.customer.CustomerFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
		target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
		view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
		target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
		// The quoted text names the field in the error raised when the id is missing or the cast
		// fails. The TabLayout field is tab, but its layout id is stl_stick.
		view = finder.findRequiredView(source, R.id.stl_stick, "field 'tab'");
		target.tab = finder.castView(view, R.id.stl_stick, "field 'tab'");
		view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
		target.vp = finder.castView(view, R.id.vp, "field 'vp'");
	}

	@Override public void unbind(T target) {
		target.go_back = null;
		target.bar_title = null;
		target.tab = null;
		target.vp = null;
	}
}
