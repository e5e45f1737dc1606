/*
 * Connects a HomeFargment instance to the views of its layout and wires its click handling. The
 * bind method looks up each view by resource id through the supplied finder, casts it to the type
 * of the matching field on the target, and stores it there. Six views also get a debouncing click
 * listener that forwards every click to the single target.OnClick method. The unbind method later
 * nulls every field that bind assigned, so bind must have run on a target before unbind is called
 * on it. The target, finder and source are only read, never stored by this class.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belranix.studyhometeacher.R;

/**
 * Binder for one target type. T is bounded by HomeFargment so every field and the OnClick method
 * used below resolve on any target passed in. The class keeps no fields, so one instance can bind
 * several targets in turn.
 */
public class HomeFargment$$ViewBinder<T extends HomeFargment> implements ButterKnife.ViewBinder<T> {
  /**
   * Precondition: the layout behind source must already contain every id used here, because each
   * lookup is a required one. The finder decides how source is searched, so the same code works
   * for any kind of source the finder supports. Fields are filled in file order; if a lookup or
   * cast fails partway, the fields assigned before it stay set and the rest remain untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only a description. If the id is missing from source, ButterKnife
    // fails with an exception whose message uses this text to name the broken binding, rather than
    // returning null.
    view = finder.findRequiredView(source, R.id.dynamic_time, "field 'dynamicTime'");
    // castView converts the found View to the declared type of dynamicTime, inferred from the
    // assignment. If the layout declares a different widget class for this id, the mismatch fails
    // here at bind time, not later when the field is first used.
    target.dynamicTime = finder.castView(view, R.id.dynamic_time, "field 'dynamicTime'");
    // This one id is bound twice, as the dynamicContent field and as a click source, so its
    // description names both uses. It is the only view here that has both a field and a listener.
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'dynamicContent' and method 'OnClick'");
    target.dynamicContent = finder.castView(view, R.id.dynamic_content, "field 'dynamicContent'");
    // DebouncingOnClickListener shares one enabled flag across all its instances in ButterKnife
    // and re-enables it on the next main-thread post. A rapid double tap, or taps on two of these
    // views at once, therefore reaches OnClick only once until that post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method calls the same target.OnClick with the clicked view, so
        // OnClick must tell the six sources apart itself, for example by the view's id.
        target.OnClick(p0);
      }
    });
    // From here on each id is used as a field only, with no listener: find the required view, then
    // cast and assign it, repeated in the same two-step pattern.
    view = finder.findRequiredView(source, R.id.unread_status, "field 'unreadStatus'");
    target.unreadStatus = finder.castView(view, R.id.unread_status, "field 'unreadStatus'");
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'dynamicImage'");
    target.dynamicImage = finder.castView(view, R.id.dynamic_image, "field 'dynamicImage'");
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'tvVisit'");
    target.tvVisit = finder.castView(view, R.id.tv_visit, "field 'tvVisit'");
    view = finder.findRequiredView(source, R.id.tv_certify, "field 'tvCertify'");
    target.tvCertify = finder.castView(view, R.id.tv_certify, "field 'tvCertify'");
    view = finder.findRequiredView(source, R.id.tv_preheat, "field 'tvPreheat'");
    target.tvPreheat = finder.castView(view, R.id.tv_preheat, "field 'tvPreheat'");
    view = finder.findRequiredView(source, R.id.tv_signup, "field 'tvSignup'");
    target.tvSignup = finder.castView(view, R.id.tv_signup, "field 'tvSignup'");
    view = finder.findRequiredView(source, R.id.rl_tags, "field 'rlTags'");
    target.rlTags = finder.castView(view, R.id.rl_tags, "field 'rlTags'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_course_setting, "field 'tvCourseSetting'");
    target.tvCourseSetting = finder.castView(view, R.id.tv_course_setting, "field 'tvCourseSetting'");
    // The description strings repeat the target's field names exactly as spelled, so changing a
    // field name on HomeFargment means changing both the assignment and this text to keep error
    // messages accurate.
    view = finder.findRequiredView(source, R.id.card_view_curse, "field 'cardViewCurse'");
    target.cardViewCurse = finder.castView(view, R.id.card_view_curse, "field 'cardViewCurse'");
    view = finder.findRequiredView(source, R.id.tv_add_course, "field 'tvAddCourse'");
    target.tvAddCourse = finder.castView(view, R.id.tv_add_course, "field 'tvAddCourse'");
    view = finder.findRequiredView(source, R.id.ll_add_course, "field 'llAddCourse'");
    target.llAddCourse = finder.castView(view, R.id.ll_add_course, "field 'llAddCourse'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'iv_help'");
    target.iv_help = finder.castView(view, R.id.iv_help, "field 'iv_help'");
    view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
    target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_shangkesaoma, "field 'tv_shangkesaoma'");
    target.tv_shangkesaoma = finder.castView(view, R.id.tv_shangkesaoma, "field 'tv_shangkesaoma'");
    view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tv_pingjia'");
    target.tv_pingjia = finder.castView(view, R.id.tv_pingjia, "field 'tv_pingjia'");
    view = finder.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan'");
    target.tv_liuyan = finder.castView(view, R.id.tv_liuyan, "field 'tv_liuyan'");
    view = finder.findRequiredView(source, R.id.tv_baomingshenghe, "field 'tv_baomingshenghe'");
    target.tv_baomingshenghe = finder.castView(view, R.id.tv_baomingshenghe, "field 'tv_baomingshenghe'");
    view = finder.findRequiredView(source, R.id.tv_jobs, "field 'tv_jobs'");
    target.tv_jobs = finder.castView(view, R.id.tv_jobs, "field 'tv_jobs'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.new_dynamic, "field 'new_dynamic'");
    target.new_dynamic = finder.castView(view, R.id.new_dynamic, "field 'new_dynamic'");
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tv_manage'");
    target.tv_manage = finder.castView(view, R.id.tv_manage, "field 'tv_manage'");
    view = finder.findRequiredView(source, R.id.tv_none_client, "field 'tv_none_client'");
    target.tv_none_client = finder.castView(view, R.id.tv_none_client, "field 'tv_none_client'");
    view = finder.findRequiredView(source, R.id.ll_canner, "field 'll_canner'");
    target.ll_canner = finder.castView(view, R.id.ll_canner, "field 'll_canner'");
    view = finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
    target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
    view = finder.findRequiredView(source, R.id.ll_favorable, "field 'll_favorable'");
    target.ll_favorable = finder.castView(view, R.id.ll_favorable, "field 'll_favorable'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'll_help'");
    target.ll_help = finder.castView(view, R.id.ll_help, "field 'll_help'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'user_img'");
    target.user_img = finder.castView(view, R.id.user_img, "field 'user_img'");
    view = finder.findRequiredView(source, R.id.class_view, "field 'class_view'");
    target.class_view = finder.castView(view, R.id.class_view, "field 'class_view'");
    view = finder.findRequiredView(source, R.id.tv_client_list, "field 'tv_client_list'");
    target.tv_client_list = finder.castView(view, R.id.tv_client_list, "field 'tv_client_list'");
    view = finder.findRequiredView(source, R.id.ll_client, "field 'll_client'");
    target.ll_client = finder.castView(view, R.id.ll_client, "field 'll_client'");
    view = finder.findRequiredView(source, R.id.ll_meDynamic, "field 'll_meDynamic'");
    target.ll_meDynamic = finder.castView(view, R.id.ll_meDynamic, "field 'll_meDynamic'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head'");
    target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
    view = finder.findRequiredView(source, R.id.ll_dynamic_item, "field 'll_dynamic_item'");
    target.ll_dynamic_item = finder.castView(view, R.id.ll_dynamic_item, "field 'll_dynamic_item'");
    view = finder.findRequiredView(source, R.id.user_img_bg, "field 'user_img_bg'");
    target.user_img_bg = finder.castView(view, R.id.user_img_bg, "field 'user_img_bg'");
    view = finder.findRequiredView(source, R.id.tv_professional, "field 'tv_professional'");
    target.tv_professional = finder.castView(view, R.id.tv_professional, "field 'tv_professional'");
    view = finder.findRequiredView(source, R.id.tv_appetency, "field 'tv_appetency'");
    target.tv_appetency = finder.castView(view, R.id.tv_appetency, "field 'tv_appetency'");
    view = finder.findRequiredView(source, R.id.tv_interactivity, "field 'tv_interactivity'");
    target.tv_interactivity = finder.castView(view, R.id.tv_interactivity, "field 'tv_interactivity'");
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view = finder.findRequiredView(source, R.id.tv_none_class, "field 'tv_none_class'");
    target.tv_none_class = finder.castView(view, R.id.tv_none_class, "field 'tv_none_class'");
    view = finder.findRequiredView(source, R.id.tv_none, "field 'tv_none'");
    target.tv_none = finder.castView(view, R.id.tv_none, "field 'tv_none'");
    // Five image and name pairs with suffixes 1 to 5 are bound in alternating order. Each pair is
    // a separate required lookup, so the layout must hold all ten ids even when fewer entries are
    // shown on screen.
    view = finder.findRequiredView(source, R.id.civ_cus_img1, "field 'civ_cus_img1'");
    target.civ_cus_img1 = finder.castView(view, R.id.civ_cus_img1, "field 'civ_cus_img1'");
    view = finder.findRequiredView(source, R.id.tv_cus_name1, "field 'tv_cus_name1'");
    target.tv_cus_name1 = finder.castView(view, R.id.tv_cus_name1, "field 'tv_cus_name1'");
    view = finder.findRequiredView(source, R.id.civ_cus_img2, "field 'civ_cus_img2'");
    target.civ_cus_img2 = finder.castView(view, R.id.civ_cus_img2, "field 'civ_cus_img2'");
    view = finder.findRequiredView(source, R.id.tv_cus_name2, "field 'tv_cus_name2'");
    target.tv_cus_name2 = finder.castView(view, R.id.tv_cus_name2, "field 'tv_cus_name2'");
    view = finder.findRequiredView(source, R.id.civ_cus_img3, "field 'civ_cus_img3'");
    target.civ_cus_img3 = finder.castView(view, R.id.civ_cus_img3, "field 'civ_cus_img3'");
    view = finder.findRequiredView(source, R.id.tv_cus_name3, "field 'tv_cus_name3'");
    target.tv_cus_name3 = finder.castView(view, R.id.tv_cus_name3, "field 'tv_cus_name3'");
    view = finder.findRequiredView(source, R.id.civ_cus_img4, "field 'civ_cus_img4'");
    target.civ_cus_img4 = finder.castView(view, R.id.civ_cus_img4, "field 'civ_cus_img4'");
    view = finder.findRequiredView(source, R.id.tv_cus_name4, "field 'tv_cus_name4'");
    target.tv_cus_name4 = finder.castView(view, R.id.tv_cus_name4, "field 'tv_cus_name4'");
    view = finder.findRequiredView(source, R.id.civ_cus_img5, "field 'civ_cus_img5'");
    target.civ_cus_img5 = finder.castView(view, R.id.civ_cus_img5, "field 'civ_cus_img5'");
    view = finder.findRequiredView(source, R.id.tv_cus_name5, "field 'tv_cus_name5'");
    target.tv_cus_name5 = finder.castView(view, R.id.tv_cus_name5, "field 'tv_cus_name5'");
    // Last field binding. Views bound after this point have listeners but no field, so the target
    // cannot reach them through a member.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    // Method-only binding: the view is looked up only to attach the listener and is not kept.
    // Because no field holds it, unbind has nothing to clear for it, and the listener stays
    // attached for as long as the view lives.
    view = finder.findRequiredView(source, R.id.dynamic_publish, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Same click-only pattern as above. It forwards to OnClick and shares the debounce flag with
    // the other five listeners.
    view = finder.findRequiredView(source, R.id.ll_professional, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Click-only binding as above. The description says method rather than field, since no field
    // is assigned for this id.
    view = finder.findRequiredView(source, R.id.find_dynamic, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Click-only binding as above. This id differs from ll_dynamic_item, which is bound as a field
    // and has no listener.
    view = finder.findRequiredView(source, R.id.ll_dynamic, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Last click-only binding. To add a new clickable view, repeat this lookup and listener pair;
    // also assign a field if the target needs to reach the view.
    view = finder.findRequiredView(source, R.id.look_course_plan, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 59 fields that bind assigned, in the same order, so the target stops
   * referring to views of a layout that is no longer used. Listeners set in bind are not removed
   * here, and the six click sources keep their listeners, which still refer to the target.
   */
  @Override public void unbind(T target) {
    // Each assignment only drops the target's reference; the view itself is not changed. Any code
    // in the target that reads these fields after unbind sees null.
    target.dynamicTime = null;
    target.dynamicContent = null;
    target.unreadStatus = null;
    target.dynamicImage = null;
    target.tvVisit = null;
    target.tvCertify = null;
    target.tvPreheat = null;
    target.tvSignup = null;
    target.rlTags = null;
    target.tvClassName = null;
    target.tvShare = null;
    target.tvDate = null;
    target.tvOrder = null;
    target.tvCourseSetting = null;
    target.cardViewCurse = null;
    target.tvAddCourse = null;
    target.llAddCourse = null;
    target.bar_title = null;
    target.iv_help = null;
    target.barImage = null;
    target.tv_name = null;
    target.tv_shangkesaoma = null;
    target.tv_pingjia = null;
    target.tv_liuyan = null;
    target.tv_baomingshenghe = null;
    target.tv_jobs = null;
    target.tv_level = null;
    target.new_dynamic = null;
    target.tv_manage = null;
    target.tv_none_client = null;
    target.ll_canner = null;
    target.ll_order = null;
    target.ll_favorable = null;
    target.ll_help = null;
    target.user_img = null;
    target.class_view = null;
    target.tv_client_list = null;
    target.ll_client = null;
    target.ll_meDynamic = null;
    target.ll_head = null;
    target.ll_dynamic_item = null;
    target.user_img_bg = null;
    target.tv_professional = null;
    target.tv_appetency = null;
    target.tv_interactivity = null;
    target.tv_setting = null;
    target.tv_none_class = null;
    target.tv_none = null;
    target.civ_cus_img1 = null;
    target.tv_cus_name1 = null;
    target.civ_cus_img2 = null;
    target.tv_cus_name2 = null;
    target.civ_cus_img3 = null;
    target.tv_cus_name3 = null;
    target.civ_cus_img4 = null;
    target.tv_cus_name4 = null;
    target.civ_cus_img5 = null;
    target.tv_cus_name5 = null;
    // Final field cleared. A field added to bind must also be nulled here, or the target keeps
    // holding that view after unbind.
    target.swipe_container = null;
  }
}
