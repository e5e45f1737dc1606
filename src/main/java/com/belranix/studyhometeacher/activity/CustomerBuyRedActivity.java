/*
 * Shows one customer's purchase records as a paged list: the "id" extra selects the customer and
 * the "name" extra fills the title. Pulling down reloads page 1 and replaces the list; pulling up
 * requests the next page and appends it. A request that fails or cannot be sent rolls the page
 * number back, and an empty page turns off pulling up until the next pull down.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.belranix.studyhometeacher.adapter.CustomerBuyRedAdapter;
import com.belranix.studyhometeacher.model.CustomerBuyRedListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

public class CustomerBuyRedActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    private String name;
    @Bind(R.id.listView)
    PullToRefreshListView listView;

    private CustomerBuyRedAdapter adapter;
    /**
     * One-based page number; pull-up raises it before fetching and pullFailed lowers it again.
     */
    private int page = 1;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_buy_red);
        ButterKnife.bind(this);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        init();
    }

    private void init() {
        // The first request starts before the adapter is set, but Volley delivers its reply later
        // on the main thread, after init has finished.
        getData();
        bar_title.setText(name + "的购课记录");
        go_back.setOnClickListener(view -> finish());
        adapter = new CustomerBuyRedAdapter(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, null));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // An empty page switches the mode to PULL_FROM_START; a pull down restores
                // pull-up.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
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

    private void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest dataRequest = new StringRequest(Request.Method.GET,
                    Config.order + "?token=" + StudyApplication.getToken()+"&parentId="+id+"&page="+page,
                    createAuthCodeReqSuccessListener(),
                    error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            dataRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(dataRequest);
        } else {
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // The page never drops below 1: if a pull up from page 2 to 3 fails, page returns to 2.
        if (page > 1) {
            page--;
        }
        listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA","page===="+page + response);
                // The pull indicator is cleared before parsing, whatever the result.
                listView.onRefreshComplete();
                CustomerBuyRedListData customerBuyRedListData = JsonUtil.fromJsonToObj(response, CustomerBuyRedListData.class);
                if (customerBuyRedListData.isIsSuccess()) {
                    // Page 1 replaces the list, so a pull down discards earlier pages; later pages
                    // append.
                    if(page==1){
                        adapter.setData(customerBuyRedListData.getData());
                    }else{
                        adapter.addData(customerBuyRedListData.getData());
                    }

                }
                // After an empty page, page keeps that number and only a pull down, which resets
                // it to 1, can load again.
                if(customerBuyRedListData.isIsSuccess() && customerBuyRedListData.getData().size() == 0){
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        };
    }
}
