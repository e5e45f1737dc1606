/*
 * Lists courses fetched by a Volley GET to Config.course and shows an empty panel when the server
 * reports failure or returns no items. get() sends the request, and its success listener fills
 * NewCourseAdapter and swaps the visibility of the list and the empty panel. get() runs on create,
 * on every resume, on pull-down and on each RefreshMyDynameicEvent. The add text in the bar and
 * btn_add both open AddLessonPlanActivity.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.BaseActivity;
import com.belranix.studyhometeacher.adapter.doorteaching.NewCourseAdapter;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.model.DynamicListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.empty)
    LinearLayout empty;
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    private NewCourseAdapter adapter;

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.bar_more)
    TextView bar_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynameic);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach only a live activity and
        // EventBus drops its reference when the activity is destroyed.
        EventBus.getDefault().register(this);
        // init must come before get, because the response handler uses the adapter and list that
        // init sets up. onResume always follows onCreate, so a fresh start sends two requests.
        init();
        get();
    }


    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * Any RefreshMyDynameicEvent posted elsewhere triggers a reload, and main-thread delivery lets
     * get() touch the list views directly.
     */
    public void onEventMainThread(RefreshMyDynameicEvent event) {
        get();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("\u6211\u7684\u8bfe\u7a0b");
        bar_more.setVisibility(View.VISIBLE);
        bar_more.setText("\u6dfb\u52a0");
        bar_more.setOnClickListener(v -> {
            startActivity(new Intent(this, AddLessonPlanActivity.class));
        });

        adapter = new NewCourseAdapter(this);
        listView.setAdapter(adapter);
        // Only pull-down refresh is enabled; pulling down calls get().
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                get();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    @OnClick({R.id.btn_add})
    public void btn_add(View view) {
        startActivity(new Intent(this, AddLessonPlanActivity.class));
    }

    /**
     * The token is sent as a query parameter. When offline, no request is made, the no-network
     * dialog is shown and any running pull refresh is ended.
     */
    private void get() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET, Config.course + "?token=" + StudyApplication.getToken()
                    , createAuthCodeReqSuccessListener(), createReqErrorListener());
            // A 7500 ms timeout with 0 retries: the request makes a single attempt and gives up
            // after 7.5 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(request);
        } else {
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return response -> {
            // The refresh spinner is stopped first, whatever the response contains.
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
            DynamicListData dynamicListData = JsonUtil.fromJsonToObj(response, DynamicListData.class);
            // The list is shown only when the call succeeded and returned at least one item.
            // Otherwise the empty panel replaces the list and the adapter keeps its old rows.
            if (dynamicListData.isIsSuccess() && dynamicListData.getData().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                adapter.setData(dynamicListData.getData());
            } else {
                listView.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only go_back is routed to this handler; the add text in the bar uses its own lambda.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }


}
