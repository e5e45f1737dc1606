/*
 * Shows the audit history, fetched from the order endpoint with type 2 one page at a time.
 * Pull-down resets page to 1. Reaching the last row fetches the page held in page, guarded by flag
 * so only one request is pending at a time. Each successful response advances page, so after a
 * success it names the next page to fetch. Page 1 replaces the adapter's rows or switches to the
 * empty text, while later pages are appended. A footer row shows progress while a page loads.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belranix.studyhometeacher.adapter.AuditHistoryAdapter;
import com.belranix.studyhometeacher.model.AuditListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;

public class AuditHistroyActivity extends BaseActivity {

    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.bar_title)
    TextView bar_title;

    private AuditHistoryAdapter adapter;

    /**
     * Load-more row added under the list; it is shown while a page loads and hidden when a
     * response arrives.
     */
    View footer;
    /**
     * Text inside the footer; it is hidden once a later page comes back empty and shown again on
     * pull-down.
     */
    TextView load_more_footer_tv;
    /**
     * Next page to request; it is zero until onCreate sets it to 1 after init.
     */
    int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_histroy);
        ButterKnife.bind(this);
        init();
        // page is set before the first getData so the first request asks for page 1; init only
        // registers listeners and sends nothing.
        page = 1;
        getData();
    }

    private void init() {
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar_title.setText("报名审核历史纪录");

        adapter = new AuditHistoryAdapter(this);
        listView.setAdapter(adapter);
        // Only pull-down is enabled; further pages come from the last-item listener, not from a
        // pull-up.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        footer = LayoutInflater.from(this).inflate(R.layout.listview_load_more_footer, null, false);
        load_more_footer_tv = (TextView) footer.findViewById(R.id.load_more_footer_tv);
        // The footer is added to the wrapped ListView itself, so it sits below the last row.
        listView.getRefreshableView().addFooterView(footer);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Restores the footer text that an empty later page hid, then reloads from the
                // first page.
                load_more_footer_tv.setVisibility(View.VISIBLE);
                page = 1;
                getData();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // only load the next page when no request is pending
                if (!flag) {
                    footer.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
    }

    private void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // The success listener clears this flag; until then the last-item listener sends no
            // further request.
            flag = true;
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.order + "?token=" + StudyApplication.getToken() + "&type=2&page=" + page,
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // Uses the same 7500 ms timeout with no retries as the audit list request.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.i("AAA", response);
                // The flag, spinner and footer are reset before parsing, so they clear even when
                // the body reports a failure.
                flag = false;
                listView.onRefreshComplete();
                footer.setVisibility(View.GONE);
                AuditListData auditListData = JsonUtil.fromJsonToObj(response, AuditListData.class);
                if (auditListData.isIsSuccess()) {
                    // Page 1 replaces the adapter's rows; an empty first page shows the empty text
                    // and returns before page is advanced.
                    if (page == 1) {
                        if (auditListData.getData() == null || auditListData.getData().isEmpty()) {
                            showEmpty();
                            return;
                        }
                        hindEmpty();
                        adapter.setData(auditListData.getData());
                    } else {
                        // An empty later page hides the footer text to mark the end, and page is
                        // still advanced.
                        if (auditListData.getData() == null || auditListData.getData().isEmpty()) {
                            load_more_footer_tv.setVisibility(View.GONE);
                        } else
                            adapter.addData(auditListData.getData());
                    }
                    // Example: a first page with rows makes page 2; reaching the last row then
                    // requests page 2, and a success moves page to 3.
                    page++;
                } else {
                    // A failed result shows the server's message and leaves page unchanged, so the
                    // next fetch asks for the same page.
                    ToastUtils.showToast(AuditHistroyActivity.this, auditListData.getMessage());
                }
            }
        };
    }


    /**
     * Shows the list and hides the empty text, the reverse of showEmpty.
     */
    private void hindEmpty() {
        listView.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        listView.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }


}
