/*
 * Shows the user's schedule as a paged list that can be pulled from both ends. The root view is
 * inflated and bound once and reused. init sets up the title bar and list, and it starts the first
 * load. getData sends a GET request for the current page. On success the response listener either
 * replaces the list, appends to it, or turns off pull-up at the end. On failure, or when there is
 * no network, pullFailed stops the spinner and undoes the page step. The page counter is the state
 * shared by the pull listeners, the request and both outcomes.
 */
package com.belranix.studyhometeacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.belranix.studyhometeacher.model.ScheduleListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

/**
 * 课表
 */
public class ScheduleFragment extends BaseFargment implements View.OnClickListener {

    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    private ScheduleAdapter adapter;
    /**
     * 1-based page number sent to the server: set to 1 on pull-down, raised by one on pull-up, and
     * lowered again when a later page fails.
     */
    private int page = 1;

    /**
     * Root view cached across onCreateView calls, so the fragment's layout is inflated and bound
     * only once.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_schedule, container, false);
            ButterKnife.bind(this, view);
            init();

        }
        // A cached view can still be attached to the container from an earlier creation; it is
        // detached here because Android refuses to add a view that already has a parent.
        ViewGroup parent = (ViewGroup) view.getParent();

        if (parent != null) {
            parent.removeView(view);
        }


        return view;
    }

    private void init() {
        // This only queues the request; its listener, which uses adapter, runs later on the main
        // thread, after init has created adapter below.
        getData();
        go_back.setVisibility(View.GONE);
        bar_title.setText("课表");
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_mail);
        barImage.setOnClickListener(this);
        adapter = new ScheduleAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_layout, null));
        // BOTH allows pull-down (reload from page 1) and pull-up (next page); the response
        // listener narrows this when the last page is reached.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 加载更多
                page += 1;
                getData();
            }
        });
    }

    public void getData() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            final Response.ErrorListener errorListener = createReqErrorListener();
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.frequencyDetail + "?type=1&page=" + page + "&token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The page is rolled back and the spinner stopped before the shared
                            // error listener reports the error.
                            pullFailed();
                            errorListener.onErrorResponse(error);
                        }
                    });
            // 7.5 s timeout, zero retries, backoff multiplier 1, so each pull makes exactly one
            // attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
            QuackVolley.getRequestQueue().add(request);
        } else {
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Page 1 is never lowered; e.g. a pull-up from page 2 to 3 that fails leaves page at 2, so
        // the next pull-up asks for 3 again.
        if (page > 1) {
            page -= 1;
        }
        listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner stops first, whichever branch below is taken.
                listView.onRefreshComplete();
                ScheduleListData scheduleListData = JsonUtil.fromJsonToObj(response, ScheduleListData.class);
                // A first-page success replaces the whole list and re-enables pull-up, which an
                // earlier end-of-list result may have disabled.
                if (scheduleListData.isIsSuccess() && page == 1) {
                    adapter.setData(scheduleListData.getData());
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                } else if (scheduleListData.isIsSuccess() && scheduleListData.getData().size() > 0) {
                    adapter.addData(scheduleListData.getData());
                } else if (scheduleListData.isIsSuccess()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (page > 1) {
                    page -= 1;
                }

            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.barImage:
                Intent intent = new Intent(getActivity(), HistoryScheduleActivity.class);
                startActivity(intent);
                break;
        }
    }


}
