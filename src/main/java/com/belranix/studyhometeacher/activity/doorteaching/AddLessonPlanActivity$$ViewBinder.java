/*
 * Connects AddLessonPlanActivity's annotated view fields to the inflated layout and releases them
 * again. bind looks up each field's view by resource id, casts it to the field's declared type and
 * assigns it, then attaches a click handler on lesson_detail_tv that forwards to the activity's
 * onClick; unbind clears the same fields. bind must run after the layout is set and before any
 * code touches those fields, and after unbind every field is null, so late callbacks have to check
 * for that.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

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
 * Typed to T so the same binder serves AddLessonPlanActivity and any subclass; the target's fields
 * have package access, which lets this class assign them directly.
 */
public class AddLessonPlanActivity$$ViewBinder<T extends AddLessonPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each findRequiredView result is consumed by the castView right
    // after it, so the pairs must stay together and in this order.
    View view;
    // findRequiredView fails when the id is absent from source instead of handing back null, and
    // its text argument only names the field in that failure; castView then converts the view to
    // the field's type, a TextView for goBack.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = finder.castView(view, R.id.bar_more, "field 'barMore'");
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.course_image, "field 'courseImage'");
    target.courseImage = finder.castView(view, R.id.course_image, "field 'courseImage'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.course_name, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.course_price, "field 'coursePrice'");
    target.coursePrice = finder.castView(view, R.id.course_price, "field 'coursePrice'");
    view = finder.findRequiredView(source, R.id.course_type, "field 'courseType'");
    target.courseType = finder.castView(view, R.id.course_type, "field 'courseType'");
    view = finder.findRequiredView(source, R.id.provinces, "field 'provincesMy'");
    target.provincesMy = finder.castView(view, R.id.provinces, "field 'provincesMy'");
    view = finder.findRequiredView(source, R.id.street, "field 'street'");
    target.street = finder.castView(view, R.id.street, "field 'street'");
    view = finder.findRequiredView(source, R.id.community, "field 'community'");
    target.community = finder.castView(view, R.id.community, "field 'community'");
    view = finder.findRequiredView(source, R.id.house_number, "field 'houseNumber'");
    target.houseNumber = finder.castView(view, R.id.house_number, "field 'houseNumber'");
    view = finder.findRequiredView(source, R.id.attention, "field 'attention'");
    target.attention = finder.castView(view, R.id.attention, "field 'attention'");
    view = finder.findRequiredView(source, R.id.course_tag, "field 'courseTag'");
    target.courseTag = finder.castView(view, R.id.course_tag, "field 'courseTag'");
    view = finder.findRequiredView(source, R.id.btn_uploading, "field 'btn_uploading'");
    target.btn_uploading = finder.castView(view, R.id.btn_uploading, "field 'btn_uploading'");
    view = finder.findRequiredView(source, R.id.my_tags, "field 'myTags'");
    target.myTags = finder.castView(view, R.id.my_tags, "field 'myTags'");
    view = finder.findRequiredView(source, R.id.below_age_limit, "field 'belowAgeLimit'");
    target.belowAgeLimit = finder.castView(view, R.id.below_age_limit, "field 'belowAgeLimit'");
    view = finder.findRequiredView(source, R.id.upper_age_limit, "field 'upperAgeLimit'");
    target.upperAgeLimit = finder.castView(view, R.id.upper_age_limit, "field 'upperAgeLimit'");
    view = finder.findRequiredView(source, R.id.coordinate, "field 'coordinate'");
    target.coordinate = finder.castView(view, R.id.coordinate, "field 'coordinate'");
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // lesson_detail_tv is looked up only to attach a listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.lesson_detail_tv, "method 'onClick'");
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap opens
    // the detail screen once; target is final so this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Runs through ButterKnife.unbind in onDestroy; it nulls the 21 fields bind set, in the same
   * order, but leaves the lesson_detail_tv listener attached.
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
    target.tvNext = null;
  }
}
