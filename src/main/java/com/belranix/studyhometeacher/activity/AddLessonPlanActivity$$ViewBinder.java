/*
 * Binds every view field of AddLessonPlanActivity to the view with the matching id found in
 * source, and later releases those references. bind looks up each id, casts the view to the
 * field's declared type and assigns it. It also gives lesson_detail_tv a debounced click listener
 * that calls the activity's onClick. unbind sets the same fields back to null.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

/**
 * The bound type is limited to AddLessonPlanActivity and its subclasses, whose package-private
 * fields this class assigns directly from the same package.
 */
public class AddLessonPlanActivity$$ViewBinder<T extends AddLessonPlanActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws an exception naming the quoted description when the id is absent
	 * from source, and castView does the same when the view is not of the field's type. A layout
	 * change that drops or retypes one of these ids therefore fails at bind time rather than
	 * later.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup; each value is consumed by the following castView
		// before the next lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
		target.goBack = finder.castView(view, R.id.go_back,
				"field 'goBack'");
		view = finder.findRequiredView(source, R.id.bar_title,
				"field 'barTitle'");
		target.barTitle = finder.castView(view, R.id.bar_title,
				"field 'barTitle'");
		view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
		target.barMore = finder
				.castView(view, R.id.bar_more, "field 'barMore'");
		view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
		target.bar = finder.castView(view, R.id.bar, "field 'bar'");
		view = finder.findRequiredView(source, R.id.course_image,
				"field 'courseImage'");
		target.courseImage = finder.castView(view, R.id.course_image,
				"field 'courseImage'");
		view = finder
				.findRequiredView(source, R.id.course_name, "field 'courseName'");
		target.courseName = finder.castView(view, R.id.course_name,
				"field 'courseName'");
		view = finder.findRequiredView(source, R.id.course_price,
				"field 'coursePrice'");
		target.coursePrice = finder.castView(view, R.id.course_price,
				"field 'coursePrice'");
		view = finder
				.findRequiredView(source, R.id.course_type, "field 'courseType'");
		target.courseType = finder.castView(view, R.id.course_type,
				"field 'courseType'");
		view = finder.findRequiredView(source, R.id.course_duraction,
				"field 'courseDuraction'");
		target.courseDuraction = finder.castView(view, R.id.course_duraction,
				"field 'courseDuraction'");
		view = finder.findRequiredView(source, R.id.course_num,
				"field 'courseNum'");
		target.courseNum = finder.castView(view, R.id.course_num,
				"field 'courseNum'");
		view = finder.findRequiredView(source, R.id.sign_up_limit,
				"field 'signUpLimit'");
		target.signUpLimit = finder.castView(view, R.id.sign_up_limit,
				"field 'signUpLimit'");
		view = finder.findRequiredView(source, R.id.number_class,
				"field 'numberClass'");
		target.numberClass = finder.castView(view, R.id.number_class,
				"field 'numberClass'");
		// The provinces id feeds the field named provincesMy, so the id and field names differ
		// here and must be kept in step with the activity's @Bind annotation.
		view = finder
				.findRequiredView(source, R.id.provinces, "field 'provincesMy'");
		target.provincesMy = finder.castView(view, R.id.provinces,
				"field 'provincesMy'");
		view = finder.findRequiredView(source, R.id.street, "field 'street'");
		target.street = finder.castView(view, R.id.street, "field 'street'");
		view = finder.findRequiredView(source, R.id.community,
				"field 'community'");
		target.community = finder.castView(view, R.id.community,
				"field 'community'");
		view = finder.findRequiredView(source, R.id.house_number,
				"field 'houseNumber'");
		target.houseNumber = finder.castView(view, R.id.house_number,
				"field 'houseNumber'");
		view = finder
				.findRequiredView(source, R.id.attention, "field 'attention'");
		target.attention = finder.castView(view, R.id.attention,
				"field 'attention'");
		view = finder
				.findRequiredView(source, R.id.course_tag, "field 'courseTag'");
		target.courseTag = finder.castView(view, R.id.course_tag,
				"field 'courseTag'");
		view = finder.findRequiredView(source, R.id.btn_uploading,
				"field 'btn_uploading'");
		target.btn_uploading = finder.castView(view, R.id.btn_uploading,
				"field 'btn_uploading'");
		view = finder.findRequiredView(source, R.id.my_tags, "field 'myTags'");
		target.myTags = finder
				.castView(view, R.id.my_tags, "field 'myTags'");
		view = finder.findRequiredView(source, R.id.below_age_limit,
				"field 'belowAgeLimit'");
		target.belowAgeLimit = finder.castView(view, R.id.below_age_limit,
				"field 'belowAgeLimit'");
		view = finder.findRequiredView(source, R.id.upper_age_limit,
				"field 'upperAgeLimit'");
		target.upperAgeLimit = finder.castView(view, R.id.upper_age_limit,
				"field 'upperAgeLimit'");
		view = finder.findRequiredView(source, R.id.coordinate, "field 'coordinate'");
		target.coordinate = finder.castView(view, R.id.coordinate,
				"field 'coordinate'");
		view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
		target.rootview = finder.castView(view, R.id.rootview,
				"field 'rootview'");
		// This id has no field; the view is looked up only to attach the click handler, which is
		// why the description names a method instead of a field.
		view = finder.findRequiredView(source, R.id.lesson_detail_tv, "method 'onClick'");
		// The debouncing listener drops a click that arrives while an earlier one is still
		// pending, so a quick double tap runs target.onClick, and opens the detail screen, only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	/**
	 * Clears only the field references; the click listener stays set on the lesson_detail_tv view,
	 * which has no field to clear.
	 */
	@Override
	public void unbind(T target) {
		target.goBack = null;
		target.barTitle = null;
		target.barMore = null;
		target.bar = null;
		target.courseImage = null;
		target.courseName = null;
		target.coursePrice = null;
		target.courseType = null;
		target.courseDuraction = null;
		target.courseNum = null;
		target.signUpLimit = null;
		target.numberClass = null;
		target.provincesMy = null;
		target.street = null;
		target.community = null;
		target.houseNumber = null;
		target.attention = null;
		target.courseTag = null;
		target.btn_uploading = null;
		target.myTags = null;
		target.belowAgeLimit = null;
		target.upperAgeLimit = null;
		target.coordinate = null;
		target.rootview = null;
	}
}
