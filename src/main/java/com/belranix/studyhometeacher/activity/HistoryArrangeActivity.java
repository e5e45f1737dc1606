/*
 * Shows a paged history list for the class id passed in as the "cId" extra, in a pull-to-refresh
 * list backed by an ArrangeAdapter in history mode. init wires the list and sets page to 0, then
 * onCreate requests the first page. The success listener replaces the list for page 0 and appends
 * later pages. pullFailed rolls page back when a request fails or there is no network. page is the
 * state shared by the pull listener, getData and both callbacks.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.belranix.studyhometeacher.adapter.ArrangeAdapter;
import com.belranix.studyhometeacher.model.ArrangeListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

/**
 * 历史排课界面
 */
public class HistoryArrangeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_class_name)
    TextView tv_class_name;
    @Bind(R.id.rl_new_class)
    RelativeLayout rl_new_class;
    @Bind(R.id.tv_class_count)
    TextView tv_class_count;
    @Bind(R.id.btn_add_class)
    TextView btn_add_class;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    private ArrangeAdapter adapter;
    /**
     * Class id from the launching intent, sent as his_cId in every request.
     */
    private String cId;
    /**
     * Zero-based page index. Each pull-down raises it and pullFailed lowers it again, never below
     * 0.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        ButterKnife.bind(this);
        cId = getIntent().getStringExtra("cId");
        init();
        getData();
    }

    private void init() {
        page = 0;
        go_back.setOnClickListener(this);
        bar_title.setText("历史记录");
        adapter = new ArrangeAdapter(HistoryArrangeActivity.this);
        adapter.setIsHistory(true);
        listView.setAdapter(adapter);
        // BOTH lets either pull start. The success listener switches the mode to DISABLED once a
        // short page shows there is no more data.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down asks for the next page (0, then 1, 2, …) and appends it; it does
                // not reload from the start. Pulling up only ends the pull.
                page++;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.onRefreshComplete();
            }
        });
        rl_new_class.setVisibility(View.GONE);
    }


    private void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // Asks for 20 items per page, the same 20 the success listener compares against to
            // spot the last page.
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.courseFrequency + "?his_cId=" + cId + "&token=" + StudyApplication.getToken() + "&count=20&page=" + page,
                    createAuthCodeReqSuccessListener(),
                    error -> {
                        // On a Volley error, the page counter is rolled back before the error goes
                        // to the listener from createReqErrorListener.
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });

            // Sets a 7.5 s timeout, no retries and a backoff multiplier of 1, so a slow request
            // fails once and the pull ends through pullFailed.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
            QuackVolley.getRequestQueue().add(request);
        } else {
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(HistoryArrangeActivity.this);
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // The guard keeps the index from going negative. For example, a failed first load at page
        // 0 only ends the pull.
        if (page > 0) {
            page--;
        }
        listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listView.onRefreshComplete();
                ArrangeListData msgData = JsonUtil.fromJsonToObj(response, ArrangeListData.class);
                // If the body is unparsable or has no data list, the adapter and page are left as
                // they are. The pull has already ended above.
                if (msgData == null || msgData.getData() == null) {
                    return;
                }

                // Page 0 replaces the adapter's contents and later non-empty pages are appended.
                // An unsuccessful or empty response leaves the list unchanged.
                if (msgData.isIsSuccess() && msgData.getData().size() > 0 && page == 0) {
                    adapter.setData(msgData.getData());
                } else if (msgData.isIsSuccess() && msgData.getData().size() > 0) {
                    adapter.addAll(msgData.getData());
                }
                // A page with fewer than 20 rows counts as the last one. For example, 13 rows on
                // page 2 disable both pulls, so no further requests come from this screen.
                if(msgData.getData().size() < 20){
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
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
