/*
 * Attaches the map view and the three title-bar text views of ChooseCoordActivity by layout id,
 * and unbind clears them again.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.belranix.studyhometeacher.R;

public class ChooseCoordActivity$$ViewBinder<T extends ChooseCoordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names differ from the ids here; for example, bmapView goes to mMapView. Each view is
   * required, so a layout lacking one fails during bind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_more, "field 'barMore'");
    target.barMore = finder.castView(view, R.id.bar_more, "field 'barMore'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.goBack = null;
    target.barTitle = null;
    target.barMore = null;
  }
}
