/*
 * Shows a paged list of messages from Config.message. Pulling down reloads it, pulling up adds the
 * next page, and it reloads on resume or on a RefreshGuestEvent with i == 0. Each trigger sets or
 * advances the shared page counter, then getData queues a Volley GET tagged with this fragment.
 * The success listener replaces the adapter's rows on page 1, appends them on later pages, and
 * switches between the list and the noview text. Errors and a missing network go through
 * pullFailed, which steps page back. initData expects the bound views to exist.
 */
package com.belranix.studyhometeacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.belranix.studyhometeacher.adapter.GuestbookAdapter;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.GuestbookData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

public class NewGuestBookFragment extends Fragment {

    /** 页 */
    private int page = 1;

    /**
     * Read from the "type" argument in initData and sent both in the query and to the adapter. It
     * is 0 when no arguments were set.
     */
    private int type;

    /**
     * Package-private so that the generated binder in this package can assign it.
     */
    @Bind(R.id.listview)
    PullToRefreshListView listView;

    private GuestbookAdapter adapter;

    String url;

    /**
     * The bound container handed to GuestbookAdapter. The local rootView in onCreateView is a
     * different view.
     */
    @Bind(R.id.rootview)
    FrameLayout rootView;

    @Bind(R.id.noview)
    TextView noview;

    /**
     * type travels in the arguments bundle, which initData reads back.
     */
    public static NewGuestBookFragment newInstance(int type){

        NewGuestBookFragment newguestbookfragment = new NewGuestBookFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newguestbookfragment.setArguments(bundle);

        return newguestbookfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, and bound before any view field is touched.
        View rootView = View.inflate(StudyApplication.getInstance().getContext(),R.layout.new_guest_book_layout, null);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    public void onEventMainThread(RefreshGuestEvent event){

        // Here i == 0 selects this list, while NewEavaFragment takes i == 1. The reload starts
        // again from page 1, which replaces the rows.
        if (event != null && event.i == 0){
            page = 1;
            getData();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views that initData configures are already bound.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume restarts at page 1 and replaces the rows. On first display, cancelAll in
        // getData drops the pending request from initData.
        page = 1;
        getData();
    }

    private void initData(){

        Bundle bundle = getArguments();
        if (bundle != null) {

            type = bundle.getInt("type");
        }

        adapter = new GuestbookAdapter(getActivity(),rootView);
        listView.setAdapter(adapter);
        // The adapter gets the same type that is sent in the query.
        adapter.setType(type);

        // BOTH turns on the pull-down and pull-up callbacks below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 刷新逻辑
                page = 1;
                getData();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // 加载更多逻辑
                page++;
                // page was advanced first. If this load fails, pullFailed rolls it back.
                getData();
            }
        });

        getData();
    }

    public void getData(){

        Log.i("AAAa",page+"" );

        // Example: type 1 and page 2 give Config.message + "?type=1&token=" + token + "&page=2".
        url = Config.message + "?type=" + type + "&token=" + StudyApplication.getToken() + "&page=" + page ;

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    createAuthCodeReqSuccessListener(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pullFailed();
                }
            });
            // The timeout is 7500 ms, with no retries and a multiplier of 1.0, so a timeout goes
            // straight to pullFailed.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    7500, 0, 1.0f));
            // Only the latest list request may deliver, so an older page cannot land after a reset.
            QuackVolley.getRequestQueue().cancelAll(this);
            request.setTag(this);
            QuackVolley.getRequestQueue().add(request);
        } else {
            // With no connection, the spinner is stopped and page is rolled back before the dialog
            // is shown.
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Example: a failed pull-up from page 3 to page 4 leaves page at 3. Page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAAa",response );
                GuestbookData data = JsonUtil.fromJsonToObj(response, GuestbookData.class);
                if(data.isIsSuccess()){

                    // Sent on every successful response, whether or not it holds messages.
                    EventBus.getDefault().post(new RefreshHomeEvent());

                    if (data.getData().getMessages().size() > 0) {

                        noview.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);

                        // A reset to page 1 replaces the rows, and any later page is appended.
                        if (page == 1) {
                            adapter.setData(data.getData().getMessages());
                        } else {
                            adapter.addData(data.getData().getMessages());
                        }

                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }

                    } else {

                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }

                        // Only an empty first page shows noview. An empty later page keeps the
                        // current rows, and page stays advanced.
                        if (page == 1){
                            noview.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // A response that reports failure only stops the spinner.
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
