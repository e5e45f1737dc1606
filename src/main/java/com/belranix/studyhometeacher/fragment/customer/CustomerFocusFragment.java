/*
 * Shows one customer list for the type given to newInstance, fetched page by page over HTTP. The
 * shared page field drives every request: swipe refresh, becoming visible and a
 * RefreshCusromeEvent reset it to 1, a pull-up at the list's end adds one, and pullFailed takes
 * one back when a load fails. The success listener replaces the adapter's rows for page 1 and
 * appends any later page. Views and the EventBus registration live from onCreateView to
 * onDestroyView, so late responses check the view fields for null.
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

public class CustomerFocusFragment extends BaseFargment {

    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;

    private View view;
    private CustomerAdapter adapter;

    List<CustomersData.DataEntity> itemListData;

    /**
     * type comes from the arguments and is sent unchanged as the type parameter; page is the
     * 1-based page the next request asks for.
     */
    int type, page;

    public static CustomerFocusFragment newInstance(int type) {
        CustomerFocusFragment fragment = new CustomerFocusFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no arguments were set, so the fragment must be created
        // through newInstance.
        type = getArguments().getInt("type");
        page = 1;
    }

    public void onEventMainThread(RefreshCusromeEvent event) {
        page = 1;
        getCustomerListData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 each time the fragment becomes visible, but only once the inherited
        // isCreate flag is true.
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
        // The request is only queued here; Volley delivers its result on the main thread after
        // this method returns, by which time init has created the adapter the listener writes to.
        getCustomerListData();
        init();

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    public void getCustomerListData() {
        // For type 2 and page 3 the query ends in &type=2&page=3; the token is read again on each
        // call.
        String urlM = Config.chat_list + "?token=" + StudyApplication.getToken() + "&type=" + this.type + "&page=" + this.page;
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(
                    Request.Method.GET, urlM,
                    createAuthCodeReqSuccessListener(),
                    error -> {
                        // Rolls back the page and stops both indicators before the shared handling
                        // from createReqErrorListener runs.
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            // 7500 ms timeout and zero retries, so each failure reaches the error lambda once.
            request.setRetryPolicy(new DefaultRetryPolicy(7500,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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
        // If a pull-up moved page from 2 to 3 and that load fails, page returns to 2 and the next
        // pull-up asks for 3 again; page 1 is never lowered.
        if (page > 1) page--;
        if (refresh != null) refresh.setRefreshing(false);
        if (listView != null) listView.onRefreshComplete();
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        // Captured when the request is built, because page can change before the response arrives;
        // replace or append then follows the page actually fetched.
        final int reqPage = page;
        return response -> {
            if (refresh != null) refresh.setRefreshing(false);
            // Once onDestroyView has unbound the views these fields are null and the response is
            // dropped.
            if (listView == null || tvNone == null) return;
            CustomersData customersData = JsonUtil.fromJsonToObj(response, CustomersData.class);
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
                    // An empty first page shows tvNone instead of the list; an empty later page
                    // keeps the rows already loaded.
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

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getCustomerListData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request so its URL names the next page; pullFailed undoes
                // this if that load fails.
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
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


}
