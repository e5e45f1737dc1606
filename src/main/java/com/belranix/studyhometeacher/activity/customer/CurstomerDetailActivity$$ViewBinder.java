/*
 * Binds the nine views of the customer detail screen into the activity's package-visible fields,
 * and releases them again. bind looks up each id in the given source, casts the view to the
 * field's declared type and assigns it. unbind sets the same nine fields back to null, so the
 * activity's null checks on its views can tell whether the screen is still bound.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.view.VerticalSwipeRefreshLayout;
import com.example.xrecyclerview.XRecyclerView;

public class CurstomerDetailActivity$$ViewBinder<T extends CurstomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist; the quoted string only feeds that message.
    view = finder.findRequiredView(source, R.id.customer_photo, "field 'customerPhoto'");
    target.customerPhoto = finder.castView(view, R.id.customer_photo, "field 'customerPhoto'");
    view = finder.findRequiredView(source, R.id.customer_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.image_call, "field 'imageCall'");
    target.imageCall = finder.castView(view, R.id.image_call, "field 'imageCall'");
    view = finder.findRequiredView(source, R.id.rl_buy_coures_record, "field 'rlBuyCouresRecord'");
    target.rlBuyCouresRecord = finder.castView(view, R.id.rl_buy_coures_record, "field 'rlBuyCouresRecord'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.xrlistview, "field 'xrlistview'");
    target.xrlistview = finder.castView(view, R.id.xrlistview, "field 'xrlistview'");
    // The refresh id fills the field swipeRefreshLayout, so the quoted name follows the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets late request callbacks detect, through a null view, that the
    // screen is gone.
    target.customerPhoto = null;
    target.customerName = null;
    target.tvTime = null;
    target.imageCall = null;
    target.rlBuyCouresRecord = null;
    target.appBarLayout = null;
    target.xrlistview = null;
    target.swipeRefreshLayout = null;
    target.tvEmpty = null;
  }
}
