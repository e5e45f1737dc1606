/*
 * Connects one CertificationAlbumActivity to its layout: bind finds each of eight views by id in
 * source, casts it to the declared widget type and stores it in the matching field of target.
 * unbind sets the same eight fields back to null. Field names and ids are matched one to one, so a
 * view added to the layout needs a new pair of lines in both methods.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.MyGridView;

public class CertificationAlbumActivity$$ViewBinder<T extends com.belranix.studyhometeacher.activity.CertificationAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted field text is only used in that
    // error message. castView then checks the view is of the field's type.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = (TextView) finder.castView(view, R.id.bar_title, "field 'bar_title'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'go_back'");
    target.go_back = (TextView) finder.castView(view, R.id.go_back, "field 'go_back'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tv_explain'");
    target.tv_explain = (TextView) finder.castView(view, R.id.tv_explain, "field 'tv_explain'");
    view = finder.findRequiredView(source, R.id.btn_uploading, "field 'btn_uploading'");
    target.btn_uploading = (TextView) finder.castView(view, R.id.btn_uploading, "field 'btn_uploading'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = (TextView) finder.castView(view, R.id.bar_more, "field 'barMore'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'");
    target.emptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'emptyText'");
  }

  /**
   * Clearing the fields drops the target's references to its views; any use of them afterwards
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.bar_title = null;
    target.go_back = null;
    target.tv_explain = null;
    target.btn_uploading = null;
    target.progress = null;
    target.barMore = null;
    target.emptyText = null;
  }
}
