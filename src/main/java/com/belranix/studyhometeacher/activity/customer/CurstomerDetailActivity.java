/*
 * Shows one customer's profile and a paged list of messages, loaded by a remote request keyed on
 * the parentId from the launching intent. initView wires the views and listeners. Each refresh or
 * scroll sets page and calls prepareData, which sends parentId, page and count and receives the
 * reply through onSuccess or onError on this object. The first page fills the header and replaces
 * the list, and later pages append to it. page, mobile and the parsed entity are state shared
 * between the listeners and these callbacks.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.CustomerBuyRedActivity;
import com.belranix.studyhometeacher.adapter.CustomerDetailMessageListAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.CurstomerDetailEnity;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.DateUtils;
import com.belranix.studyhometeacher.view.VerticalSwipeRefreshLayout;
import com.belranix.studyhometeacher.view.recyclerview.interfaces.AppBarStateChangeListener;
import com.example.xrecyclerview.XRecyclerView;

import java.util.List;

public class CurstomerDetailActivity extends NewBaseActivity implements IRequestCallBack {

    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.customer_photo)
    ImageView customerPhoto;
    @Bind(R.id.customer_name)
    TextView customerName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.image_call)
    ImageView imageCall;
    @Bind(R.id.rl_buy_coures_record)
    RelativeLayout rlBuyCouresRecord;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private String parentId;
    /**
     * Page number of the next request: reset to 1 by both refresh paths, raised by load-more, and
     * lowered again by onError.
     */
    private int page;
    private int typeId;
    /**
     * Set to 10 in initDate and sent with every request next to page.
     */
    private int count;
    /**
     * Stays null unless the first page reports a formal customer, and the call button does nothing
     * while it is empty.
     */
    private String mobile;

    @Bind(R.id.xrlistview)
    XRecyclerView xrlistview;
    CustomerDetailMessageListAdapter adapter;

    @Bind(R.id.refresh)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced on every successful response, load-more pages included, and null until the first
     * one arrives; the buy-record click does nothing while it is null.
     */
    private CurstomerDetailEnity curstomerDetailEnity;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.new_customer_detail));
        Bundle bd = getIntent().getExtras();
        // Without extras, parentId stays null and typeId stays 0, and the request is still sent
        // with that null id.
        if (bd != null && !bd.isEmpty()) {
            parentId = bd.getString("parentId");
            typeId = bd.getInt("type");
        }
        swipeRefreshLayout.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 48f));
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            page = 1;
            prepareData();
        });

        // Pull-to-refresh is enabled only while the app bar is fully expanded, so a downward drag
        // on a collapsed header scrolls instead of refreshing.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });
        rlBuyCouresRecord.setOnClickListener(v -> {
            Intent intent = new Intent(CurstomerDetailActivity.this, CustomerBuyRedActivity.class);
            if (curstomerDetailEnity != null) {
                intent.putExtra("name", curstomerDetailEnity.getParentName());
                intent.putExtra("id", curstomerDetailEnity.getParentId());
                startActivity(intent);
            }
        });
        imageCall.setOnClickListener(v -> {
            if (!StringUtil.isEmpty(mobile)) {
                onCall();
            }
        });
        xrlistview.setLayoutManager(new LinearLayoutManager(this));
        xrlistview.clearHeader();
        // Refresh comes from the surrounding swipe layout, so the list's own header and pull
        // gesture are turned off and only load-more remains.
        xrlistview.setPullRefreshEnabled(false);
        adapter = new CustomerDetailMessageListAdapter(this, swipeRefreshLayout);
        xrlistview.setAdapter(adapter);
        xrlistview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                prepareData();
            }

            @Override
            public void onLoadMore() {
                // For example, from page 2 this asks for page 3; if that fails, onError brings
                // page back to 2, so the next load-more asks for 3 again.
                page++;
                prepareData();
            }
        });
    }

    public void onCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void initDate() {
        super.initDate();
        page = 1;
        count = 10;
    }

    public void onEventMainThread(RefreshGuestEvent event) {

    }

    @Override
    protected void prepareData() {
        super.prepareData();
        DynamicUtil.getInstance().getComterDetail(parentId, page, count, this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_curstomer_detail;
    }


    @Override
    public void onStartLoading() {

    }


    /**
     * The spinner is stopped before the unbound check because its field is nulled too; the list's
     * refreshComplete runs only while views exist.
     */
    @Override
    public void onSuccess(String result) {
        Log.d("RESULT--", result);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The views are unbound once the screen is gone.
        if (xrlistview == null) {
            return;
        }
        xrlistview.refreshComplete();
        curstomerDetailEnity = JSONObject.parseObject(result, CurstomerDetailEnity.class);
        if (curstomerDetailEnity != null) {
            List<CurstomerDetailEnity.MessageListEntity> messageListEntities = curstomerDetailEnity.getMessageList();

            // Only the first page updates the header, so load-more replies leave the photo, name
            // and buttons as they were.
            if (page == 1) {
                String href = curstomerDetailEnity.getHeadPhoto();
                if (!StringUtil.isEmpty(href)) {
                    // A stored photo path is prefixed with the image host and a 400 by 400 size
                    // query; otherwise the WeChat photo is loaded from its own URL unchanged.
                    imageLoaderUtils.loadRoundImage(
                            Config.imageUrl + curstomerDetailEnity.getHeadPhoto() + "?w=400&h=400",
                            customerPhoto, 0, DensityUtil.dip2px(this, 60f));
                } else {
                    imageLoaderUtils.loadRoundImage(curstomerDetailEnity.getWeChatHeadPhoto(), customerPhoto, 0, DensityUtil
                            .dip2px(this, 60f));
                }

                customerName.setText(curstomerDetailEnity.getParentName());
                boolean isFormal = curstomerDetailEnity.isIsFormal();
                // A non-formal customer gets no phone number, and the buy-record row and call
                // button are hidden while the follow time is shown in their place.
                if (isFormal) {
                    mobile = curstomerDetailEnity.getMobile();
                } else {
                    rlBuyCouresRecord.setVisibility(View.GONE);
                    imageCall.setVisibility(View.GONE);
                    tvTime.setVisibility(View.VISIBLE);
                    String attendTime = curstomerDetailEnity.getAttendTime();
                    tvTime.setText(DateUtils.getYmdhm2(attendTime) + " 关注");
                }
                // An empty first page swaps the list for the empty-state text; a non-empty one
                // swaps back, so a refresh can move in either direction.
                if (messageListEntities == null || messageListEntities.isEmpty()) {
                    xrlistview.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    xrlistview.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.setList(messageListEntities);
                }
                adapter.setIsFormal(isFormal);
            } else {
                // On later pages an empty reply stops further load-more, and otherwise the new
                // messages are appended to those already shown.
                if (messageListEntities == null || messageListEntities.isEmpty()) {
                    xrlistview.noMoreLoading();
                } else {
                    adapter.addList(messageListEntities);
                }
            }

        }
    }

    @Override
    public void onError(String msg) {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        ToastUtils.showToast(msg);
        if (xrlistview != null) {
            xrlistview.refreshComplete();
        }
        // Only a failed page above 1 is undone, so a failed first load or refresh keeps page at 1.
        if (page > 1) {
            page--;
        }
    }

}
