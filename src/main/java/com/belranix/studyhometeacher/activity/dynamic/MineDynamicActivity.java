/*
 * Shows a teacher's posts as a paged list with pull-to-refresh and load-more, plus a title-bar
 * button that opens AddDynamicActivity. initView takes the teacher id from the intent extras, or
 * from the stored "tId" preference, and attaches the adapter and a loading listener that sets page
 * before calling prepareData. prepareData asks DynamicUtil for one page of count items, with this
 * activity as listener. The success callback replaces the list on page 1 and appends on later
 * pages, while the fail callback steps page back. A RefreshUzonEvent reloads from page 1.
 */
package com.belranix.studyhometeacher.activity.dynamic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.dynamic.DynamicReclAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.DynamicListEntity;
import com.belranix.studyhometeacher.event.RefreshUzonEvent;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.example.xrecyclerview.XRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * 我的动态
 */
public class MineDynamicActivity extends NewBaseActivity implements DynamicUtil.OnDynamicInfoLisenter {

    @Bind(R.id.xrlistview)
    XRecyclerView xrlistview;
    /**
     * One-based number of the page last requested. The loading listener, the event handler and the
     * fail callback keep it matched to what the list shows.
     */
    private int page;
    private int count;
    /**
     * tid is sent with every request; headPhotoUrl and tName are only handed to the adapter.
     */
    private String tid, headPhotoUrl, tName;
    DynamicReclAdapter adapter;

    @Bind(R.id.empty_img_iv)
    ImageView emptyImgIv;

    @Override
    protected void initView() {

        initBar();
        insureBar.setTitle(getString(R.string.my_dynamic));
        insureBar.getRightImage().setImageResource(R.drawable.ticon_add);
        insureBar.getRightImage().setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tid = bundle.getString("tid");
            headPhotoUrl = bundle.getString("HeadPhoto");
            tName = bundle.getString("tname");
        }

        // Extras without "tid", or no extras at all, fall back to the saved teacher id, which
        // defaults to an empty string.
        if (StringUtil.isEmpty(tid)) {
            tid = Prefs.getString("tId", "");
        }

        xrlistview.setLayoutManager(new LinearLayoutManager(this));

        adapter = new DynamicReclAdapter(headPhotoUrl, tName, this);
        xrlistview.setAdapter(adapter);
        xrlistview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                prepareData();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request is sent; OnGetDynamicinfoFail lowers it again,
                // so a failed load-more retries the same page.
                page++;
                prepareData();
            }
        });

    }

    @Override
    protected void initDate() {
        super.initDate();
        page = 1;
        // Page size sent with every request: 10 items per page.
        count = 10;
    }

    @Override
    protected void prepareData() {
        super.prepareData();
        DynamicUtil.getInstance().getDynamicinfo(MineDynamicActivity.this, tid, page, count, MineDynamicActivity.this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_my_dynamic;
    }

    @OnClick({R.id.bar_right_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_right_image:
                //加入动态页面
                IntentUtils.startIntent(MineDynamicActivity.this, AddDynamicActivity.class);
                break;
        }
    }

    @Override
    public void OnGetDynamicinfoSucessful(List<DynamicListEntity> dynamicListEntityList) {
        // Runs on every result so the refresh or load-more indicator always stops.
        xrlistview.refreshComplete();
        // On page 1 a null or empty result hides the list behind the empty image. On later pages
        // it only marks the end, so if page 3 returns nothing, pages 1 and 2 stay shown.
        if (page == 1) {
            if (dynamicListEntityList == null || dynamicListEntityList.size() == 0) {
                showEmpty();
            } else {
                hindEmpty();
                adapter.setList(dynamicListEntityList);
            }
        } else {
            if (dynamicListEntityList == null || dynamicListEntityList.size() == 0) {
                xrlistview.noMoreLoading();
            } else {
                adapter.addList(dynamicListEntityList);
            }
        }
    }

    private void hindEmpty() {
        xrlistview.setVisibility(View.VISIBLE);
        emptyImgIv.setVisibility(View.GONE);
    }

    private void showEmpty() {
        xrlistview.setVisibility(View.GONE);
        emptyImgIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnGetDynamicinfoFail(String str) {
        xrlistview.refreshComplete();
        // Only pages above 1 are rolled back. If load-more from 2 to 3 fails, page returns to 2; a
        // failed refresh stays at 1.
        if (page > 1)
            page--;
    }

    /**
     * Resets paging so the next result replaces the whole list instead of appending.
     */
    public void onEventMainThread(RefreshUzonEvent event) {
        page = 1;
        prepareData();
    }
}
