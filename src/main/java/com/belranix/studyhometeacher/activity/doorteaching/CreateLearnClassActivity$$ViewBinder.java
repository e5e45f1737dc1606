/*
 * Wires the create-class screen's layout to its activity: it looks up each required view, casts it
 * into the matching field of the target, and sends taps on seven views to the target's single
 * onClick through debouncing listeners. unbind clears the view fields again, so the target does
 * not keep views after unbinding.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

public class CreateLearnClassActivity$$ViewBinder<T extends com
		.belranix.studyhometeacher.activity.doorteaching.CreateLearnClassActivity> implements
		ViewBinder<T> {
	/**
	 * Each view is fetched with findRequiredView, which throws if the id is not in the layout, so
	 * a missing view fails at bind time rather than as a later null. The quoted text only names
	 * the field or method in that error message.
	 */
	@Override
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.et_course_name, "field 'etCourseName'");
		target.etCourseName = finder.castView(view, R.id.et_course_name, "field 'etCourseName'");
		view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
		target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
		view = finder.findRequiredView(source, R.id.tv_sign_up_limit, "field 'tvSignUpLimit'");
		target.tvSignUpLimit = finder.castView(view, R.id.tv_sign_up_limit, "field 'tvSignUpLimit'");
		view = finder.findRequiredView(source, R.id.tv_satrt_class_number, "field " +
				"'tvSatrtClassNumber'");
		target.tvSatrtClassNumber = finder.castView(view, R.id.tv_satrt_class_number, "field " +
				"'tvSatrtClassNumber'");
		view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
		target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
		view = finder.findRequiredView(source, R.id.tv_pitch_number, "field 'tvPitchNumber'");
		target.tvPitchNumber = finder.castView(view, R.id.tv_pitch_number, "field 'tvPitchNumber'");
		view = finder.findRequiredView(source, R.id.tv_all_info, "field 'tvAllInfo'");
		target.tvAllInfo = finder.castView(view, R.id.tv_all_info, "field 'tvAllInfo'");
		// The batch-add view is the only one that is both stored in a field and given a click
		// listener, so its lookup names both the field and onClick.
		view = finder.findRequiredView(source, R.id.tv_batch_add, "field 'tvBatchAdd' and method " +
				"'onClick'");
		target.tvBatchAdd = finder.castView(view, R.id.tv_batch_add, "field 'tvBatchAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		// The back, chooser-row and save views get only a click listener, with no field; all of
		// them call the same onClick, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_choose_sign_number, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_choose_start_number, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_choose_signle_price, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_choose_pitch_number, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the ten view fields are cleared here; the click listeners set in bind stay on the
	 * views.
	 */
	@Override
	public void unbind(T target) {
		target.title = null;
		target.etCourseName = null;
		target.rootview = null;
		target.tvSignUpLimit = null;
		target.tvSatrtClassNumber = null;
		target.tvSinglePrice = null;
		target.tvPitchNumber = null;
		target.tvAllInfo = null;
		target.tvBatchAdd = null;
		target.listview = null;
	}
}
