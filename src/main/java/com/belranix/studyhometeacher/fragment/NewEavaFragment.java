/*
 * Shows a paged list of comments fetched with Volley: pulling down reloads it and pulling up loads
 * more. Pulls, onResume and a RefreshGuestEvent with i == 1 all set or advance the shared page
 * counter before calling getData, which builds the GET URL from it and queues the request. The
 * success listener replaces the adapter's rows when page is 1 and appends them otherwise, and it
 * switches between the list and the noview text. Failures go through pullFailed, which steps page
 * back. initData needs the views bound first, because it wires the adapter and listeners onto
 * listView.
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
import com.belranix.studyhometeacher.adapter.EvaluateAdapter;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.EvalistData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

public class NewEavaFragment extends Fragment {

    /** 页 */
    private int page = 1;

    /**
     * The query value read from the "type" argument in initData. It stays 0 when no arguments were
     * set.
     */
    private int type;

    /**
     * The bound fields are package-private because the generated binder in this package assigns
     * them directly.
     */
    @Bind(R.id.listview)
    PullToRefreshListView listView;

    private EvaluateAdapter evaadapter;

    String url;

    /**
     * The container passed to EvaluateAdapter. This is not the local rootView in onCreateView,
     * which is the whole inflated layout.
     */
    @Bind(R.id.rootview)
    FrameLayout rootView;

    @Bind(R.id.noview)
    TextView noview;

    /**
     * Keeps type in the arguments bundle, which initData reads back.
     */
    public static NewEavaFragment newInstance(int type){
        NewEavaFragment newguestbookfragment = new NewEavaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newguestbookfragment.setArguments(bundle);
        return newguestbookfragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the view is not attached here. ButterKnife.bind has to run
        // before any bound field is used.
        View rootView = View.inflate(StudyApplication.getInstance().getContext(),
                R.layout.new_guest_book_layout, null);
        ButterKnife.bind(this,rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();


        // Every resume reloads from page 1 and replaces rows loaded by earlier pulls. On first
        // display this comes right after the request from initData, and cancelAll drops that
        // earlier request if it is still pending.
        page = 1;
        getData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * EventBus calls this on the main thread. Here i == 1 selects this list, while
     * NewGuestBookFragment answers i == 0. The reload starts again from page 1.
     */
    public void onEventMainThread(RefreshGuestEvent event) {

        if(event != null && event.i == 1 ){

            page = 1;
            getData();
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

        evaadapter = new EvaluateAdapter(getActivity(), rootView);
        listView.setAdapter(evaadapter);

        // BOTH turns on the pull-down and pull-up gestures handled below.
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
                // page was advanced first, so this asks for the next page. If that fails,
                // pullFailed steps page back.
                getData();
            }
        });

        getData();
    }


    public void getData(){

        Log.i("AAAa",page+"" );

        // Example: type 2 and page 3 give Config.courseDynamic + "?type=2&token=" + token +
        // "&page=3".
        url = Config.courseDynamic + "?type=" + type + "&token=" + StudyApplication.getToken()+
                "&page=" + page ;

        if (NetworkUtils.isNetworkConnected(getActivity())) {
            StringRequest request = new StringRequest(Request.Method.GET, url,
                    createAuthCodeReqSuccessListener(), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pullFailed();
                }
            });
            // The timeout is 7500 ms, with no retries and a backoff multiplier of 1.0. A slow
            // request therefore fails once and reaches pullFailed.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    7500, 0, 1.0f));
            // Only the latest list request may deliver, so an older page cannot land after a reset.
            QuackVolley.getRequestQueue().cancelAll(this);
            request.setTag(this);
            QuackVolley.getRequestQueue().add(request);
        } else {
            // Without a connection, the pull is ended and page is stepped back before the dialog
            // appears.
            pullFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Ends a pull whose page did not load, so that the next pull asks for that page again.
     */
    private void pullFailed() {
        // Example: a load-more from page 2 to page 3 that fails sets page back to 2. Page 1 never
        // goes lower.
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
                EvalistData data = JsonUtil.fromJsonToObj(response, EvalistData.class);
                if(data.isIsSuccess()){

                    // Posted for every successful response, including empty pages and load-more
                    // results.
                    EventBus.getDefault().post(new RefreshHomeEvent());

                    if (data.getData().getComments().size() > 0) {
                        noview.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the rows, so a reset from any trigger drops the earlier
                        // pages. Later pages are appended.
                        if (page == 1) {
                            evaadapter.setData(data.getData().getComments());
                        } else {
                            evaadapter.addData(data.getData().getComments());
                        }
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                    }else {

                        // Only an empty first page swaps in noview. An empty later page leaves the
                        // loaded rows showing and page unchanged.
                        if (page == 1){

                            listView.setVisibility(View.GONE);
                            noview.setVisibility(View.VISIBLE);
                        }

                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                    }
                }else{
                    // An unsuccessful response only ends the pull, and the rows stay as they are.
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
