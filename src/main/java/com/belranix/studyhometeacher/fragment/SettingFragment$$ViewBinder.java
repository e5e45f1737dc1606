/*
 * Connects each view field of a SettingFragment to its view in a layout, and clears those fields
 * again. bind looks up each id through the ButterKnife Finder against the given source, requires
 * the view to be present, casts it to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null, so the target keeps no view references afterward. The
 * two methods must stay in step: a field added to bind but not to unbind keeps its view after
 * teardown.
 */
package com.belranix.studyhometeacher.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * Generic over T extends SettingFragment, so the same binder serves that class and any subclass.
 * The fields it assigns are package-private on SettingFragment, so this class must stay in that
 * package to reach them.
 */
public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root the Finder searches, such as the fragment's inflated view. Every lookup
     * is required, so a layout that lacks any one of these ids stops binding at that line with an
     * error, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as scratch for every lookup. Each pair of lines looks up an id, then
        // casts the view and stores it; the quoted string is only used in the error message if the
        // lookup or cast fails.
        View view;
        // Each id here must match the one in the @Bind annotation on the same field in
        // SettingFragment, or the two ways of binding would disagree.
        view = finder.findRequiredView(source, R.id.rl_setting_headimg, "field 'rl_setting_headimg'");
        target.rl_setting_headimg = finder.castView(view, R.id.rl_setting_headimg, "field 'rl_setting_headimg'");
        view = finder.findRequiredView(source, R.id.tv_headimg, "field 'tv_headimg'");
        target.tv_headimg = finder.castView(view, R.id.tv_headimg, "field 'tv_headimg'");
        view = finder.findRequiredView(source, R.id.rl_setting_nickname, "field 'rl_setting_nickname'");
        target.rl_setting_nickname = finder.castView(view, R.id.rl_setting_nickname, "field 'rl_setting_nickname'");
        view = finder.findRequiredView(source, R.id.rl_setting_honor, "field 'rl_setting_honor'");
        target.rl_setting_honor = finder.castView(view, R.id.rl_setting_honor, "field 'rl_setting_honor'");
        view = finder.findRequiredView(source, R.id.rl_setting_introduce, "field 'rl_setting_introduce'");
        target.rl_setting_introduce = finder.castView(view, R.id.rl_setting_introduce, "field 'rl_setting_introduce'");
        view = finder.findRequiredView(source, R.id.rl_setting_certification_album, "field 'rl_setting_certification_album'");
        target.rl_setting_certification_album = finder.castView(view, R.id.rl_setting_certification_album, "field 'rl_setting_certification_album'");
        view = finder.findRequiredView(source, R.id.rl_show_album, "field 'rl_show_album'");
        target.rl_show_album = finder.castView(view, R.id.rl_show_album, "field 'rl_show_album'");
        view = finder.findRequiredView(source, R.id.rl_setting_article, "field 'rl_setting_article'");
        target.rl_setting_article = finder.castView(view, R.id.rl_setting_article, "field 'rl_setting_article'");
        view = finder.findRequiredView(source, R.id.rl_setting_record, "field 'rl_setting_record'");
        target.rl_setting_record = finder.castView(view, R.id.rl_setting_record, "field 'rl_setting_record'");
        view = finder.findRequiredView(source, R.id.rl_setting_welcomes, "field 'rl_setting_welcomes'");
        target.rl_setting_welcomes = finder.castView(view, R.id.rl_setting_welcomes, "field 'rl_setting_welcomes'");
        view = finder.findRequiredView(source, R.id.rl_setting_certification_info, "field 'rl_setting_certification_info'");
        target.rl_setting_certification_info = finder.castView(view, R.id.rl_setting_certification_info, "field 'rl_setting_certification_info'");
        // go_back is looked up even though the fragment hides it, so the layout must still contain
        // this id.
        view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
        target.go_back = finder.castView(view, R.id.go_back, "field 'go_back'");
        view = finder.findRequiredView(source, R.id.tv_certification_album, "field 'tv_certification_album'");
        target.tv_certification_album = finder.castView(view, R.id.tv_certification_album, "field 'tv_certification_album'");
        view = finder.findRequiredView(source, R.id.tv_article, "field 'tv_article'");
        target.tv_article = finder.castView(view, R.id.tv_article, "field 'tv_article'");
        view = finder.findRequiredView(source, R.id.tv_show_album, "field 'tv_show_album'");
        target.tv_show_album = finder.castView(view, R.id.tv_show_album, "field 'tv_show_album'");
        view = finder.findRequiredView(source, R.id.tv_record, "field 'tv_record'");
        target.tv_record = finder.castView(view, R.id.tv_record, "field 'tv_record'");
        view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
        target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
        view = finder.findRequiredView(source, R.id.tv_welcomes, "field 'tv_welcomes'");
        target.tv_welcomes = finder.castView(view, R.id.tv_welcomes, "field 'tv_welcomes'");
        view = finder.findRequiredView(source, R.id.tv_honor, "field 'tv_honor'");
        target.tv_honor = finder.castView(view, R.id.tv_honor, "field 'tv_honor'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
        target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
        view = finder.findRequiredView(source, R.id.rl_setting_system, "field 'rl_setting_system'");
        target.rl_setting_system = finder.castView(view, R.id.rl_setting_system, "field 'rl_setting_system'");
        view = finder.findRequiredView(source, R.id.btn_exit, "field 'btn_exit'");
        target.btn_exit = finder.castView(view, R.id.btn_exit, "field 'btn_exit'");
        // From here on some field names differ from their ids (tv_arrowsz is stored in tvArrowsz).
        // The description string names the field, not the id, so that a failure points at the Java
        // member.
        view = finder.findRequiredView(source, R.id.tv_arrowsz, "field 'tvArrowsz'");
        target.tvArrowsz = finder.castView(view, R.id.tv_arrowsz, "field 'tvArrowsz'");
        view = finder.findRequiredView(source, R.id.rl_setting_zxing, "field 'rlSettingZxing'");
        target.rlSettingZxing = finder.castView(view, R.id.rl_setting_zxing, "field 'rlSettingZxing'");
        view = finder.findRequiredView(source, R.id.barImage, "field 'barImage'");
        target.barImage = finder.castView(view, R.id.barImage, "field 'barImage'");
        // The id unread_status1 goes into the field unreadStatus. The fragment shows and hides
        // this view from network callbacks.
        view = finder.findRequiredView(source, R.id.unread_status1, "field 'unreadStatus'");
        target.unreadStatus = finder.castView(view, R.id.unread_status1, "field 'unreadStatus'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.certity_status, "field 'certityStatus'");
        target.certityStatus = finder.castView(view, R.id.certity_status, "field 'certityStatus'");
        view = finder.findRequiredView(source, R.id.tv_media, "field 'tvMedia'");
        target.tvMedia = finder.castView(view, R.id.tv_media, "field 'tvMedia'");
        view = finder.findRequiredView(source, R.id.my_certification, "field 'myCertification'");
        target.myCertification = finder.castView(view, R.id.my_certification, "field 'myCertification'");
        // The refresh layout and scrollView are required because the fragment sets listeners on
        // both and toggles refresh on scroll.
        view = finder.findRequiredView(source, R.id.swife_refresh, "field 'swifeRefresh'");
        target.swifeRefresh = finder.castView(view, R.id.swife_refresh, "field 'swifeRefresh'");
        // rl_upload_media is stored in tvUploadMedia, a RelativeLayout despite its tv prefix.
        // castView casts to the field's declared type, so a mismatch fails at this step rather
        // than later at first use.
        view = finder.findRequiredView(source, R.id.rl_upload_media, "field 'tvUploadMedia'");
        target.tvUploadMedia = finder.castView(view, R.id.rl_upload_media, "field 'tvUploadMedia'");
    }

    /**
     * Nulls each field that bind set, in the same order. After this, any read of these fields in
     * SettingFragment returns null, which is why its late network callbacks check swifeRefresh and
     * unreadStatus before using them.
     */
    @Override
    public void unbind(T target) {
        target.rl_setting_headimg = null;
        target.tv_headimg = null;
        target.rl_setting_nickname = null;
        target.rl_setting_honor = null;
        target.rl_setting_introduce = null;
        target.rl_setting_certification_album = null;
        target.rl_show_album = null;
        target.rl_setting_article = null;
        target.rl_setting_record = null;
        target.rl_setting_welcomes = null;
        target.rl_setting_certification_info = null;
        target.go_back = null;
        target.tv_certification_album = null;
        target.tv_article = null;
        target.tv_show_album = null;
        target.tv_record = null;
        target.tv_introduce = null;
        target.tv_welcomes = null;
        target.tv_honor = null;
        target.tv_user_name = null;
        target.bar_title = null;
        target.rl_setting_system = null;
        target.btn_exit = null;
        target.tvArrowsz = null;
        target.rlSettingZxing = null;
        target.barImage = null;
        target.unreadStatus = null;
        target.scrollView = null;
        target.certityStatus = null;
        target.tvMedia = null;
        target.myCertification = null;
        target.swifeRefresh = null;
        target.tvUploadMedia = null;
    }
}
