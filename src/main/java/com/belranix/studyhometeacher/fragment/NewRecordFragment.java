/*
 * Shows a paged record list loaded from Config.uTicketRecord in batches of count=20. Pulling down
 * reloads it, pulling up extends it, and a RefreshUntiketRecordEvent restarts it. Every trigger
 * sets or advances the shared page counter, then getData queues a Volley GET tagged with this
 * fragment. The success listener posts RefreWalletEvent, replaces the adapter's rows on page 1 and
 * appends them on later pages. Errors and a missing network go through pullFailed. The first load
 * comes from initData, and resuming does not reload.
 */
package com.belranix.studyhometeacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.WalletRecordAdapter;
import com.belranix.studyhometeacher.event.RefreWalletEvent;
import com.belranix.studyhometeacher.event.RefreshUntiketRecordEvent;
import com.belranix.studyhometeacher.model.UTicketListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

public class NewRecordFragment extends Fragment {

    /** 页 */
    private int page = 1;

    /**
     * Sent as recordType. It is 0 when no arguments were set.
     */
    private int type;

    /**
     * Package-private so that the generated binder can assign it.
     */
    @Bind(R.id.pull_to_refresh_listView)
    PullToRefreshListView listView;

    private WalletRecordAdapter evaadapter;

    String url;

    @Bind(R.id.tv_empty)
    TextView noview;

    public static NewRecordFragment newInstance(int type){
        NewRecordFragment newRecordFragm = new NewRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newRecordFragm.setArguments(bundle);
        return newRecordFragm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = View.inflate(StudyApplication.getInstance().getContext(),
                R.layout.new_record_fragment_layout, null);
        ButterKnife.bind(this,rootView);

        // onCreateView can run again on the same instance when its view is rebuilt. The check
        // stops EventBus from registering this subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    /**
     * Reloads from page 1 for every such event, without reading any of its fields.
     */
    public void onEventMainThread(RefreshUntiketRecordEvent event) {
        page = 1;
        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already bound the views that initData uses.
        initData();
    }

    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            type = bundle.getInt("type");
        }

        evaadapter = new WalletRecordAdapter(getActivity());
        listView.setAdapter(evaadapter);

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
                // page is already advanced. A failed load steps it back in pullFailed.
                getData();
            }
        });

        getData();
    }

    /**
     * U券使用记录
     */
    public void getData(){

        // The token comes from Prefs, with "" as the default. Example: type 1 and page 2 give
        // "?token=" + token + "&recordType=1&page=2&count=20".
        url = Config.uTicketRecord + "?token=" + Prefs.getString("token", "" )+
                "&recordType=" + type + "&page=" + page +
                "&count=20";

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    createAuthCodeReqSuccessListener(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pullFailed();
                }
            });
            // The timeout is 7500 ms with no retries, so one timeout reaches pullFailed.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    7500, 0, 1.0f));
            // Only the latest list request may deliver, so an older page cannot land after a reset.
            QuackVolley.getRequestQueue().cancelAll(this);
            request.setTag(this);
            QuackVolley.getRequestQueue().add(request);
        } else {
            // Without a connection, the pull ends and page rolls back before the dialog is shown.
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Example: a failed pull-up from page 2 to page 3 leaves page at 2, and page 1 stays at 1.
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
                // Posted before parsing, so it fires for every delivered response, whether it
                // succeeded or not.
                EventBus.getDefault().post(new RefreWalletEvent());
                UTicketListData data = JsonUtil.fromJsonToObj(response, UTicketListData.class);
                if(data.isIsSuccess()){

                    // A null or empty list counts as no data. On page 1 that shows tv_empty, and
                    // on later pages the list stays visible with its rows.
                    if (data.getData() == null || data.getData().size() == 0) {

                        if (page == 1) {
                            listView.setVisibility(View.GONE);
                            noview.setVisibility(View.VISIBLE);
                        }else {
                            listView.setVisibility(View.VISIBLE);
                            noview.setVisibility(View.GONE);
                        }

                    }else {

                        noview.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows and later pages are appended.
                        if (page == 1){

                            evaadapter.setData(data.getData());
                        }else {

                            evaadapter.addData(data.getData());
                        }
                    }
                }

                // The pull ends here once for every delivered response, whichever branch ran
                // above.
                if (listView.isRefreshing()) {
                    listView.onRefreshComplete();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
