/*
 * Shows a paged schedule in a pull-to-refresh list and opens the history screen from the bar
 * image. The shared page field drives the paging: pull-down resets it to 1, pull-up increments it,
 * and getData sends it in a GET request. The error path and a missing network step it back, so the
 * same page is asked for again. The success listener replaces the list for page 1, appends later
 * pages, and turns off pull-up once a later page comes back empty.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.HistoryScheduleActivity;
import com.belranix.studyhometeacher.adapter.ScheduleAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.model.ScheduleListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

public class ScheduleActivity extends NewBaseActivity implements View.OnClickListener {

    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    private ScheduleAdapter adapter;
    /**
     * One-based page number for the next request; it is never decremented below 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        go_back.setOnClickListener(view -> finish());
        bar_title.setText("课表");
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_mail);
        barImage.setOnClickListener(this);
        adapter = new ScheduleAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        // BOTH allows pull-down refresh and pull-up loading; the success listener may later narrow
        // it to PULL_FROM_START.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getData();
            }
        });
    }

    @Override
    protected void prepareData() {
        getData();
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_schedule;
    }

    public void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.frequencyDetail + "?type=1&page=" + page + "&token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // A 7500 ms timeout with zero retries and a backoff multiplier of 1.0, so a slow reply
            // goes straight to the error listener.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(request);
        } else {
            // Without a network the refresh indicator must still be stopped, or it keeps spinning,
            // and a pull-up's page is asked for again next time.
            if (page > 1) {
                page--;
            }
            listView.onRefreshComplete();
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    /**
     * Undoes the pull-up's increment on failure: after a failed load of page 3, page goes back to
     * 2, so the next pull-up asks for page 3 again.
     */
    private Response.ErrorListener createReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listView.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        };
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return response -> {
            listView.onRefreshComplete();
            ScheduleListData scheduleListData =
                    JsonUtil.fromJsonToObj(response, ScheduleListData.class);
            // Page 1 always replaces the list and restores BOTH, which turns pull-up back on after
            // it was switched off at the end of the data.
            if (scheduleListData.isIsSuccess() && page == 1) {
                adapter.setData(scheduleListData.getData());
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else if (scheduleListData.isIsSuccess() && scheduleListData.getData().size() > 0) {
                adapter.addData(scheduleListData.getData());
            } else if (scheduleListData.isIsSuccess()) {
                // A successful but empty later page switches the list to pull-down only. Page
                // keeps the empty page's number until the next pull-down resets it to 1. A
                // response whose isIsSuccess is false changes nothing beyond stopping the
                // indicator.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Only the bar image registers this listener, so only its id is handled.
        switch (view.getId()) {
            case R.id.barImage:
                Intent intent = new Intent(this, HistoryScheduleActivity.class);
                startActivity(intent);
                break;
        }
    }
}
