/*
 * Binds NewCertityActivity's layout to that activity. bind finds each required view in source by
 * its id, casts it to the field's declared type and stores it on the target. For the clickable
 * views it also adds a listener that forwards to target.onClick. unbind clears the same 27 view
 * fields. The rows rl_exp and rl_years get only a click listener and no field, so unbind has
 * nothing to clear for them. bind has to run before any activity code touches these fields.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

/**
 * Typed on T so the same binder serves NewCertityActivity and any subclass of it. It keeps no
 * state of its own and writes everything into the target.
 */
public class NewCertityActivity$$ViewBinder<T extends NewCertityActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up views in field order, reusing one local for each lookup. finder decides how to search
   * source, so the same steps work whether source is the activity or a view root.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the quoted text names the field in
    // that failure. castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.rootview, "field 'rootview'");
    view = finder.findRequiredView(source, R.id.image_card_open, "field 'imageCardOpen'");
    target.imageCardOpen = finder.castView(view, R.id.image_card_open, "field 'imageCardOpen'");
    view = finder.findRequiredView(source, R.id.image_card_close, "field 'imageCardClose'");
    target.imageCardClose = finder.castView(view, R.id.image_card_close, "field 'imageCardClose'");
    view = finder.findRequiredView(source, R.id.image_environment1, "field 'imageEnvironment1'");
    target.imageEnvironment1 = finder.castView(view, R.id.image_environment1, "field 'imageEnvironment1'");
    view = finder.findRequiredView(source, R.id.image_environment3, "field 'imageEnvironment3'");
    target.imageEnvironment3 = finder.castView(view, R.id.image_environment3, "field 'imageEnvironment3'");
    view = finder.findRequiredView(source, R.id.image_environment2, "field 'imageEnvironment2'");
    target.imageEnvironment2 = finder.castView(view, R.id.image_environment2, "field 'imageEnvironment2'");
    view = finder.findRequiredView(source, R.id.image_degree, "field 'imageDegree'");
    target.imageDegree = finder.castView(view, R.id.image_degree, "field 'imageDegree'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'imageStatus'");
    target.imageStatus = finder.castView(view, R.id.image_status, "field 'imageStatus'");
    view = finder.findRequiredView(source, R.id.image_award, "field 'imageAward'");
    target.imageAward = finder.castView(view, R.id.image_award, "field 'imageAward'");
    // A description that mentions both a field and 'onClick' means the view gets a field and a
    // click handler. Here that is the back button.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    // DebouncingOnClickListener drops rapid repeat clicks, then hands the clicked view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'etIdcard'");
    target.etIdcard = finder.castView(view, R.id.et_idcard, "field 'etIdcard'");
    // The ID-card back slot, the environment slots, the certificate slots and the submit button
    // below use the same field-plus-handler pattern.
    view = finder.findRequiredView(source, R.id.idcrad_open, "field 'idcradOpen' and method 'onClick'");
    target.idcradOpen = finder.castView(view, R.id.idcrad_open, "field 'idcradOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.idcrad_close, "field 'idcradClose' and method 'onClick'");
    target.idcradClose = finder.castView(view, R.id.idcrad_close, "field 'idcradClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain text inputs like this one get a field but no listener.
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // The region field is a TextView that reacts to taps rather than typing. Its click reaches
    // onClick, which opens the region picker only once the city data has loaded.
    view = finder.findRequiredView(source, R.id.et_city_Area, "field 'etCityArea' and method 'onClick'");
    target.etCityArea = finder.castView(view, R.id.et_city_Area, "field 'etCityArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.environment1, "field 'environment1' and method 'onClick'");
    target.environment1 = finder.castView(view, R.id.environment1, "field 'environment1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.environment2, "field 'environment2' and method 'onClick'");
    target.environment2 = finder.castView(view, R.id.environment2, "field 'environment2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.environment3, "field 'environment3' and method 'onClick'");
    target.environment3 = finder.castView(view, R.id.environment3, "field 'environment3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_study_type, "field 'etStudyType'");
    target.etStudyType = finder.castView(view, R.id.et_study_type, "field 'etStudyType'");
    view = finder.findRequiredView(source, R.id.et_study_exp, "field 'etStudyExp'");
    target.etStudyExp = finder.castView(view, R.id.et_study_exp, "field 'etStudyExp'");
    view = finder.findRequiredView(source, R.id.et_open_years, "field 'etOpenYears'");
    target.etOpenYears = finder.castView(view, R.id.et_open_years, "field 'etOpenYears'");
    view = finder.findRequiredView(source, R.id.degree_book, "field 'degreeBook' and method 'onClick'");
    target.degreeBook = finder.castView(view, R.id.degree_book, "field 'degreeBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_book, "field 'statusBook' and method 'onClick'");
    target.statusBook = finder.castView(view, R.id.status_book, "field 'statusBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.award_book, "field 'awardBook' and method 'onClick'");
    target.awardBook = finder.castView(view, R.id.award_book, "field 'awardBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button's click reaches onClick, which runs verityData.
    view = finder.findRequiredView(source, R.id.summit_btn, "field 'summitBtn' and method 'onClick'");
    target.summitBtn = finder.castView(view, R.id.summit_btn, "field 'summitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for this row, and the activity has no field for it. Its click
    // opens the teaching-experience wheel through onClick.
    view = finder.findRequiredView(source, R.id.rl_exp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Opens the age-range wheel through the same onClick. Like rl_exp it has no field, so unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.rl_years, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound view field back to null so the target stops holding the views. Listeners
   * added in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.rootview = null;
    target.imageCardOpen = null;
    target.imageCardClose = null;
    target.imageEnvironment1 = null;
    target.imageEnvironment3 = null;
    target.imageEnvironment2 = null;
    target.imageDegree = null;
    target.imageStatus = null;
    target.imageAward = null;
    target.goBack = null;
    target.barTitle = null;
    target.etName = null;
    target.etIdcard = null;
    target.idcradOpen = null;
    target.idcradClose = null;
    target.etAddress = null;
    target.etCityArea = null;
    target.environment1 = null;
    target.environment2 = null;
    target.environment3 = null;
    target.etStudyType = null;
    target.etStudyExp = null;
    target.etOpenYears = null;
    target.degreeBook = null;
    target.statusBook = null;
    target.awardBook = null;
    target.summitBtn = null;
  }
}
