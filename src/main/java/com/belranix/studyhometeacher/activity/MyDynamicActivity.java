/*
 * Fetches a list of entries, titled as lesson plans, from the server and shows it in a
 * pull-to-refresh list, or shows an empty placeholder when nothing usable comes back. onCreate
 * sets the layout, binds views and registers with EventBus. It then calls init to wire the bar and
 * the list before the first get. get is the only method that sends the request, and onResume, the
 * pull-down gesture and a posted RefreshMyDynameicEvent all go through it. Its success listener
 * ends any running refresh and switches between the list and the placeholder. Both bar_more and
 * btn_add open AddLessonPlanActivity.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.belranix.studyhometeacher.adapter.DeynamicAdapter;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.model.DynamicListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

/**
 * 我的教案
 */
public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.empty)
    LinearLayout empty;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.bar_more)
    TextView bar_more;
    private DeynamicAdapter adapter;

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynameic);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, and onEventMainThread only
        // receives RefreshMyDynameicEvent while the activity is registered.
        EventBus.getDefault().register(this);
        init();
        get();
    }

    /**
     * Refetches each time the activity comes back to the foreground, so entries added in
     * AddLessonPlanActivity appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * 刷新动态
     * @param e
     */
    public void onEventMainThread(RefreshMyDynameicEvent e){
         get();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the views of a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("我的教案");
        bar_more.setVisibility(View.VISIBLE);
        bar_more.setText("添加");
        bar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyDynamicActivity.this, AddLessonPlanActivity.class));
            }
        });
        adapter = new DeynamicAdapter(this);
        listView.setAdapter(adapter);
        // Only pull-down is enabled because this list has no paging, which is why
        // onPullUpToRefresh below is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                get();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
    }

    @OnClick(R.id.btn_add)
    public void btn_add(View view) {
        // Reached through the generated binder's debounced listener and opens the same screen as
        // bar_more.
        startActivity(new Intent(this, AddLessonPlanActivity.class));
    }

    /**
     * 获取数据
     */
    private void get() {
        // When offline no request is sent; the dialog is shown and any running pull-down is
        // stopped so the list does not stay stuck refreshing.
        if (NetworkUtils.isNetworkConnected(this)) {
            // The token is sent as a query parameter, and failures go to createReqErrorListener
            // from the superclass.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.course + "?token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener());
            // A 7500 ms timeout with 0 retries means a slow request fails once after 7.5 s instead
            // of being resent.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
            if (listView.isRefreshing()) {
                listView.onRefreshComplete();
            }
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response==", response);
                // The pull-down indicator is stopped before parsing so it ends whatever the result
                // turns out to be.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
                DynamicListData dynamicListData = JsonUtil.fromJsonToObj(response, DynamicListData.class);
                // A failed result and an empty data list both show the placeholder; only a
                // non-empty list is handed to the adapter.
                if (dynamicListData.isIsSuccess()) {
                    if (dynamicListData.getData().size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        adapter.setData(dynamicListData.getData());
                    } else {
                        listView.setVisibility(View.GONE);
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                 // Back opens MainActivity explicitly and then finishes this activity, rather than
                 // just popping the stack.
                 startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
        }
    }
}
