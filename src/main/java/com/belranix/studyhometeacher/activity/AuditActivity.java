/*
 * Shows the audit list, loaded page by page from the order endpoint with type 1 and 20 rows per
 * request. The first load, a pull-down and a RefreshAuditEvent from the event bus all reset page
 * to 1 and refetch. A pull-up advances page before it fetches. The success listener replaces the
 * collected rows on page 1 and appends later pages. pullFailed steps page back when a request
 * fails or no network is found. The header image opens the history screen, and the back text
 * finishes the activity.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.belranix.studyhometeacher.adapter.AuditAdapter;
import com.belranix.studyhometeacher.event.RefreshAuditEvent;
import com.belranix.studyhometeacher.model.AuditListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AuditActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_order_auditing)
    TextView tv_order_auditing;

    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.fl_layout)
    FrameLayout frameLayout;

    private AuditAdapter adapter;
    /**
     * Holds the rows from every page loaded since the last page-1 reload; the adapter is handed
     * this same list.
     */
    List<AuditListData.DataEntity> itemListData;
    /**
     * Sent as the type query parameter; every path in this class sets it to 1.
     */
    int type = 1;
    /**
     * Page of the request in flight or last loaded; pull-up raises it before the request, and
     * pullFailed lowers it again.
     */
    public int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive RefreshAuditEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
        type = 1;
    }

    /**
     * EventBus calls this on the main thread; it reloads from page 1, so the list is rebuilt
     * rather than appended to.
     */
    public void onEventMainThread(RefreshAuditEvent event) {//重新拿第一页数据
        type=1;
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        //解除订阅者
        EventBus.getDefault().unregister(this);//解除事件的注册
        super.onDestroy();
    }

    /**
     * 更新ui 
     */
    private void init() {
        itemListData = new ArrayList<>();
        go_back.setOnClickListener(this);
        bar_title.setText("报名审核");
        //邮箱按钮点击
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_mail);

        barImage.setOnClickListener(this);
        adapter = new AuditAdapter(this);
        listView.setAdapter(adapter);
        // BOTH allows pull-down to reload and pull-up to fetch the next page; the success listener
        // narrows this mode when a page comes back short.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            	type=1;
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request; if the request fails, pullFailed lowers
                // it so the same page is asked for again.
                page++;
                getData();
            }
        });
        // The first load runs with page 1 and type 1 from the field initialisers.
        getData();
    }

    private void getData() {
        // With no network nothing is sent; pullFailed ends the spinner and undoes any page step.
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.order + "?token=" + StudyApplication.getToken() + "&count=20&type="+type+"&page=" + page,
                    createAuthCodeReqSuccessListener(), error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            // Sets a 7500 ms timeout with zero retries, so a slow request fails once instead of
            // being resent.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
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
        // For example, a failed pull-up for page 3 returns page to 2, while a failed page 1 stays
        // at 1.
        if (page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            public void onResponse(String response) {
                Log.d("AAA", response + "page+++>" + page);
                AuditListData auditListData = JsonUtil.fromJsonToObj(response, AuditListData.class);
                // An unparsable body or missing data ends the spinner and keeps the rows already
                // shown; page stays where the request put it.
                if (auditListData == null || auditListData.getData() == null) {
                    listView.onRefreshComplete();
                    return;
                }
                // Page 1 replaces the collected rows and restores both pulls; later pages are
                // appended below them.
                if (page == 1 && itemListData != null) {
                    itemListData.clear();
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // A page of fewer than 15 rows turns off pull-up, so no further pages are
                // requested until the list is reloaded from page 1.
                if(auditListData.getData().size()<15){
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                List<AuditListData.DataEntity> auditListDataData = auditListData.getData();
                // An empty later page adds nothing, and the rows already collected stay on screen.
                if (auditListDataData.size() != 0) {
                    frameLayout.setVisibility(View.VISIBLE);
                    tv_order_auditing.setVisibility(View.GONE);
                    itemListData.addAll(auditListDataData);
                    // setData receives the accumulated list, so the adapter shows every page
                    // loaded so far.
                    adapter.setData(itemListData);
                } else if (itemListData.isEmpty()) {
                    // An empty list disables both pulls and swaps the list for the empty-state
                    // text.
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    frameLayout.setVisibility(View.GONE);
                    tv_order_auditing.setVisibility(View.VISIBLE);
                }
                // Notifying the adapter and ending the refresh come last, after the mode and
                // visibility changes above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }
                });
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the back text and the header image are registered with this listener.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.barImage://信封按钮点击
                Intent intent = new Intent(this, AuditHistroyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
