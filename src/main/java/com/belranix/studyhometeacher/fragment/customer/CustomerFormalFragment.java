/*
 * Lists customers for the type given to newInstance, loading them page by page from
 * Config.chat_list. One page field decides what each request asks for: swipe refresh, becoming
 * visible and a RefreshCusromeEvent set it to 1, a pull-up at the list's end adds one, and
 * pullFailed takes one back after a failed load. The success listener puts page 1 in place of the
 * adapter's rows and appends others. Views and the EventBus registration exist only between
 * onCreateView and onDestroyView.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belranix.studyhometeacher.adapter.CustomerAdapter;
import com.belranix.studyhometeacher.event.RefreshCusromeEvent;
import com.belranix.studyhometeacher.fragment.BaseFargment;
import com.belranix.studyhometeacher.model.CustomersData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CustomerFormalFragment extends BaseFargment {

    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;

    private View view;
    private CustomerAdapter adapter;

    List<CustomersData.DataEntity> itemListData;

    int type, page;

    /**
     * Keeps type in the arguments Bundle, which onCreate reads back, so the value survives the
     * fragment being recreated.
     */
    public static CustomerFormalFragment newInstance(int type) {
        CustomerFormalFragment fragment = new CustomerFormalFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        page = 1;
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshCusromeEvent while registered,
     * which is between onCreateView and onDestroyView.
     */
    public void onEventMainThread(RefreshCusromeEvent event) {
        page = 1;
        getCustomerListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isCreate) {
            page = 1;
            getCustomerListData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_costomer, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        itemListData = new ArrayList<>();
        // Volley hands the response back on the main thread only after this method returns, so
        // init has already built the adapter that the listener fills.
        getCustomerListData();
        init();

        // A view returned from onCreateView must not already have a parent, so one is detached if
        // present.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    public void getCustomerListData() {
        String urlM = Config.chat_list + "?token=" + StudyApplication.getToken() + "&type=" + this.type + "&page=" + this.page;
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(
                    Request.Method.GET, urlM,
                    createAuthCodeReqSuccessListener(),
                    error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            // Timeout of 7500 ms with zero retries: a slow or failed request goes straight to the
            // error lambda once.
            request.setRetryPolicy(new DefaultRetryPolicy(7500,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(request);
        } else {
            // With no connection nothing is sent, so pullFailed undoes a pull-up's increment at
            // once and ends the indicators.
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Example: a pull-up raises page from 4 to 5, the load fails, page drops back to 4, and
        // the next pull-up requests 5 again; page 1 stays 1.
        if (page > 1) page--;
        if (refresh != null) refresh.setRefreshing(false);
        if (listView != null) listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        // Frozen at build time since page may be reset or raised before this response arrives; the
        // replace-or-append choice uses the page that was requested.
        final int reqPage = page;
        return response -> {
            if (refresh != null) refresh.setRefreshing(false);
            // The refresh spinner is stopped first; then, if the views were unbound, nothing else
            // is touched.
            if (listView == null || tvNone == null) return;
            CustomersData customersData = JsonUtil.fromJsonToObj(response, CustomersData.class);
            // When the server reports failure the rows stay as they were and only the pull
            // indicator is ended.
            if (customersData.isIsSuccess()) {
                List<CustomersData.DataEntity> data = customersData.getData();
                if (data != null && data.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    tvNone.setVisibility(View.GONE);
                    if (reqPage == 1)
                        adapter.setData(customersData.getData());
                    else adapter.addData(customersData.getData());

                    adapter.notifyDataSetChanged();
                } else {
                    // An empty first page swaps the list for tvNone; an empty later page leaves
                    // the loaded rows visible.
                    if (reqPage == 1) {
                        listView.setVisibility(View.GONE);
                        tvNone.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        tvNone.setVisibility(View.GONE);
                    }
                }
            }
            listView.onRefreshComplete();
        };
    }

    private void init() {
        adapter = new CustomerAdapter(getActivity(), view, type);
        listView.setAdapter(adapter);

        // Pulling up at the list's end calls onPullUpToRefresh, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getCustomerListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getCustomerListData();
            }
        });
        refresh.setProgressViewOffset(false, 0, (int) DensityUtil.dip2px(getActivity(), 48));
        refresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refresh.setOnRefreshListener(() -> {
            page = 1;
            getCustomerListData();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the listeners check, and stops event delivery to this
        // fragment.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
