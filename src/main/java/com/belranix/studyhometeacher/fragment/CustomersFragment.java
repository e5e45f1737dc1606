/*
 * Pages through a list of one type, fetched by GET with token, type and page parameters, and shows
 * it in a pull-to-refresh list. newInstance stores the type in the arguments, and onCreate reads
 * it and sets page to 1. onCreateView inflates and caches the view once, then starts the first
 * fetch and calls init. Pull-down resets page to 1 and pull-up advances it. getCustomerListData
 * builds the request from the current page, and the success listener replaces itemListData on page
 * 1 and appends to it otherwise. pullFailed rolls page back after an offline or request failure.
 */
package com.belranix.studyhometeacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.belranix.studyhometeacher.model.CustomersData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import java.util.ArrayList;
import java.util.List;

public class CustomersFragment extends BaseFargment {

    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    /**
     * type is fixed per instance from the arguments. page is the 1-based page last requested,
     * shared by the refresh callbacks, the request URL and the response handler.
     */
    int type;
    int page;
    private View view;
    private CustomerAdapter adapter;
    /**
     * Holds every loaded page and is emptied only when a page-1 response arrives.
     */
    List<CustomersData.DataEntity> itemListData;

    /**
     * The fragment must be created here, because onCreate reads type from the arguments, and the
     * arguments are restored when the system recreates the fragment.
     */
    public static CustomersFragment newInstance(int type) {
        Bundle arg = new Bundle();
        CustomersFragment f = new CustomersFragment();
        arg.putInt("type", type);
        f.setArguments(arg);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view recreations, so inflation, the first fetch and
        // init happen once per fragment instance and loaded items are kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_costomer, container, false);
            ButterKnife.bind(this, view);
            itemListData = new ArrayList<>();
            // The listener uses adapter, which init sets on the next line, so this relies on the
            // response being delivered after onCreateView returns.
            getCustomerListData();
            init();
        }
        // A cached view may still be attached to its previous container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Binding again is needed on every call because onDestroyView unbinds and nulls the fields
        // even though the view itself is reused.
        ButterKnife.bind(this, view);
        return view;
    }


    public void getCustomerListData() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The error path first rolls back the page and ends the refresh, then passes the error
            // on to createReqErrorListener.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.parent + "?token=" + StudyApplication.getToken() + "&type=" + type + "&page=" + page, createAuthCodeReqSuccessListener(), error -> {
                        pullFailed();
                        createReqErrorListener().onErrorResponse(error);
                    });
            // The request gets one attempt with a 7500 ms timeout and no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // For example, a failed pull-up from page 2 to 3 sets page back to 2, so the next pull-up
        // asks for 3 again; page 1 is never decremented.
        if (page > 1) {
            page--;
        }
        // listView is null after onDestroyView unbinds, so a late failure must not touch it.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                CustomersData customersData = JsonUtil.fromJsonToObj(response, CustomersData.class);
                // The view may have been unbound while the request was in flight, in which case
                // the response is dropped.
                if (listView == null || tvNone == null) {
                    return;
                }
                // Responses that cannot be parsed or carry no data only end the refresh, and page
                // is not rolled back here.
                if (customersData == null || customersData.getData() == null) {
                    listView.onRefreshComplete();
                    return;
                }
                // Only an empty first page shows the empty text; an empty later page falls through
                // to the else branch, adds nothing and turns pull-up off.
                if (customersData.getData().size() == 0 && page == 1) {
                    listView.setVisibility(View.GONE);
                    tvNone.setVisibility(View.VISIBLE);
                    listView.onRefreshComplete();
                } else {
                    if (page == 1) {
                        itemListData.clear();
                    }
                    // A page shorter than 15 is treated as the last one. For example, 15 items
                    // keep BOTH, while 9 items leave only PULL_FROM_START.
                    if (customersData.getData().size() < 15) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    itemListData.addAll(customersData.getData());
                    adapter.setData(itemListData);
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            }
        };
    }


    private void init() {
        adapter = new CustomerAdapter(getActivity(), view, type);
        listView.setAdapter(adapter);
        // The list starts with both directions enabled, and the response handler narrows it to
        // pull-down once a short page arrives.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls tvNone and listView, which the async handlers check before use, while the
        // cached view survives to be reused.
        ButterKnife.unbind(this);
    }
}
