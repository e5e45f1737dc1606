/*
 * Loads a paged list of customers of one type from a server and shows it, or shows an empty-state
 * text when the first page has no entries. Several actions set the page to 1: a swipe on the
 * refresh layout, the refresh event, and becoming visible. A pull-up on the list raises the page
 * instead. Each of these then calls getCustomerListData, which sends a GET request through the
 * shared Volley queue. The success listener replaces or appends adapter data according to the page
 * it was built for. A failed or skipped request steps the page back and stops both refresh
 * indicators.
 */
package com.belranix.studyhometeacher.fragment.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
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

public class CustomerAllFragment extends BaseFargment {
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    /**
     * type is the customer category sent as a query parameter; page is the 1-based page the next
     * request asks for.
     */
    int type, page;
    private View view;
    private CustomerAdapter adapter;
    List<CustomersData.DataEntity> itemListData;

    public static CustomerAllFragment newInstance(int type) {
        CustomerAllFragment fragment = new CustomerAllFragment();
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

    public void onEventMainThread(RefreshCusromeEvent event) {
        page = 1;
        getCustomerListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isCreate is inherited from the base class; when both hold, the first page is fetched
        // again each time the fragment becomes visible.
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
        // Undone in onDestroyView, so the refresh event is only handled while the view exists.
        EventBus.getDefault().register(this);
        itemListData = new ArrayList<>();
        // The request is sent before init() runs; the success listener uses the adapter that
        // init() creates.
        getCustomerListData();
        init();
        // Detaches the view from any parent it already has, since the fragment manager adds the
        // returned view to the container itself.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    public void getCustomerListData() {
        // The token, type and page go in as query parameters; for example, type 2 on page 3 ends
        // the URL with "&type=2&page=3".
        String urlM = Config.chat_list + "?token=" + StudyApplication.getToken() + "&type=" + type + "&page=" + page;
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(Request.Method.GET, urlM, createAuthCodeReqSuccessListener(), error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            // A 7500 ms timeout with no retries and a backoff multiplier of 1.0, so a slow request
            // fails once and is not sent again.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(request);
        } else {
            // With no connection no request is queued and neither listener runs: the pull ends and
            // a dialog is shown.
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Example: a pull-up to page 4 that fails sets page back to 3, so the next pull-up
        // requests page 4 again; page 1 is never lowered.
        if (page > 1) page--;
        // The views are null after onDestroyView unbinds them, so a late failure must not touch
        // them.
        if (refresh != null) refresh.setRefreshing(false);
        if (listView != null) listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        // The page is captured when the request is built, so a later pull that changes page does
        // not alter whether this response replaces or appends.
        final int reqPage = page;
        return response -> {
            Log.i("AAA","page=="+page+response);
            if (refresh != null) {
                refresh.setRefreshing(false);
            }
            // Returns if the views were unbound before the response arrived; the list's pull
            // indicator is then left as it is.
            if (listView == null || tvNone == null) return;
            CustomersData customersData = JsonUtil.fromJsonToObj(response, CustomersData.class);
            // When the server reports failure, the list and the empty text keep their current
            // state, and only the pull indicator is stopped.
            if (customersData.isIsSuccess()) {
                List<CustomersData.DataEntity> data = customersData.getData();
                if (data == null || data.size() == 0) {
                    if (reqPage == 1) {
                        listView.setVisibility(View.GONE);
                        tvNone.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        tvNone.setVisibility(View.GONE);
                    }
                } else {
                    listView.setVisibility(View.VISIBLE);
                    tvNone.setVisibility(View.GONE);
                    if (reqPage == 1) {
                        adapter.setData(customersData.getData());
                    } else {
                        adapter.addData(customersData.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            listView.onRefreshComplete();
        };
    }

    private void init() {
        adapter = new CustomerAdapter(getActivity(), view, type);
        listView.setAdapter(adapter);
        // With this mode only the pull-up handler is reached from the list, so paging comes from
        // the list and refreshing from the top comes from the swipe layout.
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
        refresh.setProgressViewOffset(false, 0, DensityUtil.dip2px(getActivity(), 48));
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
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
