/*
 * Shows the schedule history in a pull-to-refresh list fed by a ScheduleAdapter, loading one-based
 * pages from the server. Pulling down resets to page 1 and reloads; pulling up asks for the next
 * page and appends it. page is shared by the pull listener, getData, pullFailed and the success
 * listener, which uses it to choose between replacing and appending. A failed or offline request
 * rolls page back, so the same page is requested again next time.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.ScheduleAdapter;
import com.belranix.studyhometeacher.model.ScheduleListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

/**
 * 课表历史
 */
public class HistoryScheduleActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;

    @Bind(R.id.bar_title)
    TextView bar_title;

    @Bind(R.id.barImage)
    ImageView barImage;

    @Bind(R.id.listView)
    PullToRefreshListView listView;

    private ScheduleAdapter adapter;
    /**
     * One-based page number. The success listener treats page 1 as a full reload.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_schedule);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("课表历史");
        adapter = new ScheduleAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        // Both pulls start enabled. An empty later page turns pull-up off, and a fresh page 1
        // turns it back on.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.i("AAA", "下拉");
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.i("AAA", "上拉");
                page = page + 1;
                getData();
            }
        });
        // The first load runs after the refresh listener is set, with page still at 1.
        getData();
    }

    public void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // type=0 is sent with every request; only page and the token change.
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.frequencyDetail + "?type=0&page=" + page + "&token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(),
                    error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });

            // Sets a 7.5 s timeout, no retries and a backoff multiplier of 1.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
            QuackVolley.getRequestQueue().add(request);
        } else {
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // page never drops below 1. A failed pull-up from page 3 to 4 returns it to 3, and a
        // failed reload of page 1 leaves it at 1.
        if (page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA==", response);
                listView.onRefreshComplete();
                ScheduleListData scheduleListData = JsonUtil.fromJsonToObj(response, ScheduleListData.class);

                // Page 1 always replaces the list, even when empty, and restores both pull
                // directions after an earlier end of data.
                if (scheduleListData.isIsSuccess() && page == 1) {
                    adapter.setData(scheduleListData.getData());
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else if (scheduleListData.isIsSuccess() && scheduleListData.getData().size() > 0) {
                    adapter.addData(scheduleListData.getData());
                } else if (scheduleListData.isIsSuccess()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }
}
