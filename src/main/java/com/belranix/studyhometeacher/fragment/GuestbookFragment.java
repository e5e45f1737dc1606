/*
 * Lists either parent messages or evaluations in one paged ListView. The title argument 家长留言
 * selects messages through getData and GuestbookAdapter, any other title selects evaluations
 * through getDataEva and EvaluateAdapter, and the tab title sets the type query value. Each
 * request sends type, token and page, and its listener posts RefreshHomeEvent when IsSuccess is
 * true, then replaces the adapter data on page 1 or appends later pages. flag gates the next-page
 * request on an idle scroll to the bottom, pageFailed steps back a page that did not load, and the
 * first empty page-1 response adds the no-data view as a header once. RefreshGuestEvent reloads
 * page 1 while the fragment is registered between onCreate and onDestroy.
 */
package com.belranix.studyhometeacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.stickheader.StickHeaderListFragment;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.EvaluateAdapter;
import com.belranix.studyhometeacher.adapter.GuestbookAdapter;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.EvalistData;
import com.belranix.studyhometeacher.model.GuestbookData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的留言
 */
public class GuestbookFragment extends StickHeaderListFragment {
    private ListView lv;
    /**
     * Holds a GuestbookAdapter or an EvaluateAdapter, chosen in bindData; each listener casts it
     * to the one it expects.
     */
    private BaseAdapter adapter;
    private int type;  //0全部 1未回复 2已回复 3已删除(仅留言)
    /**
     * Cleared before each next-page request so that one bottom scroll sends only one request; a
     * non-empty page or pageFailed sets it again, and an empty successful page clears it.
     */
    private boolean flag;
    private int pageIndex = 1;
    /**
     * Argument that picks messages or evaluations; it is read in bindData and again on each bottom
     * scroll.
     */
    private String title;
    private boolean isFristRequest = true;//是否第一次请求,如果第一次为true,否则为false
    /**
     * Placeholder built in onCreate and kept hidden until an empty first page; the same view is
     * reused and never rebuilt.
     */
    private TextView tv;

    /**
     * @param tab   类型
     * @param title 留言/评价
     */
    public static GuestbookFragment newInstance(String tab, String title) {
        // tab becomes the fragment title that bindData matches to set type; title goes into the
        // arguments and must be 家长留言 for the message list.
        GuestbookFragment fragment = new GuestbookFragment();
        fragment.setTitle(tab);
        Bundle args = new Bundle();
        args.putInt("layoutId", R.layout.x_listview);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The placeholder is built here, before bindData runs, so both listeners find it ready;
        // getActivity supplies its context.
        initTextview();
    }

    private void initTextview() {
        tv = new TextView(getActivity());
        // The height is half of DensityUtil.getH(), and the view ends up hidden because the last
        // visibility call sets GONE.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getH() / 2);
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setVisibility(View.VISIBLE);
        tv.setTextColor(Color.BLACK);
        tv.setText("暂无数据");
        tv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops RefreshGuestEvent from reaching the fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads from page 1 with the current type.
     */
    public void onEventMainThread(RefreshGuestEvent event) {
        // event.i picks the request, not title: 1 fetches evaluations and any other value fetches
        // messages; with pageIndex at 1, a non-empty answer replaces the adapter data.
        pageIndex = 1;
        if (event.i == 1) {
            getDataEva();
        } else {
            getData();
        }
    }


    @Override
    public void bindData() {
        lv = getScrollView();
        title = getArguments().getString("title");
        // Only 家长留言 selects the message list; the 已删除 tab also sets the adapter to type 3, and any
        // tab not matched below maps to type 0.
        if (title.equals("家长留言")) {
            adapter = new GuestbookAdapter(getActivity(), null);
            if (getTitle().equals("已删除")) {
                ((GuestbookAdapter) adapter).setType(3);
                type = 3;
            } else if (getTitle().equals("未回复")) {
                type = 1;
            } else if (getTitle().equals("已回复")) {
                type = 2;
            } else {
                type = 0;
            }
            // Sent after adapter is assigned above, because the message listener casts it.
            getData();

        } else {
            // Evaluations have no mapping for a deleted tab, so 已删除 or any other unmatched tab
            // sends type 0.
            if (getTitle().equals("未回复")) {
                type = 1;
            } else if (getTitle().equals("已回复")) {
                type = 2;
            } else {
                type = 0;
            }
            // Sent before adapter is assigned on the next line; the evaluation listener casts
            // adapter, so it must be set before the response is handled.
            getDataEva();
            adapter = new EvaluateAdapter(getActivity(), null);
        }
        lv.setAdapter(adapter);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (lv.getLastVisiblePosition() == lv.getCount() - 1) {
                            if (flag) {
                                // Clearing flag first stops a second idle at the bottom from
                                // asking again while this page is pending; for example, with page
                                // 2 pending, further scrolls do nothing until it answers.
                                flag = false;
                                pageIndex++;
                                // The same title test as in bindData, so paging continues the list
                                // that was loaded first.
                                if (title.equals("家长留言")) {
                                    getData();
                                } else {
                                    getDataEva();
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * 获取评价请求数据
     */
    private void getDataEva() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {

            // No count is sent, so any non-empty page keeps paging and only an empty successful
            // page ends it.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.courseDynamic + "?type=" + type + "&token=" + StudyApplication.getToken() + "&page=" + pageIndex,
                    createAuthCodeReqSuccessListener1(), new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pageFailed();
                    ToastUtils.showToast("网络请求失败，请检查网络");
                }
            });
            // A 7.5 s timeout, zero retries and a backoff multiplier of 1, so each page is tried
            // once.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) (7.5 * 1000), 0, 1));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            // Without a network the page steps back and a no-network dialog is shown.
            pageFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Steps back from a page that did not load, so that the next scroll to the end asks for it again.
     */
    private void pageFailed() {
        // Only pages above 1 are stepped back: if page 2 fails, pageIndex returns to 1 and flag to
        // true, so the next bottom scroll asks for page 2 again; a page-1 failure changes nothing.
        if (pageIndex > 1) {
            pageIndex--;
            flag = true;
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                try {
                    // The body is parsed as a JSONObject only to read IsSuccess; a parse error is
                    // just printed, and handling goes on with JsonUtil below.
                    JSONObject jsonObject = new JSONObject(response);

                    // 请求成功时通知首页刷新
                    if (jsonObject.optBoolean("IsSuccess")) {
                        // Posted on every successful page, refreshes and later pages included.
                        EventBus.getDefault().post(new RefreshHomeEvent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                EvalistData evalistData = JsonUtil.fromJsonToObj(response, EvalistData.class);
                //数组数据不为0
                if (evalistData.getData().getComments().size() != 0 || !isFristRequest || pageIndex != 1) {
                    tv.setVisibility(View.GONE);
                    if (evalistData.isIsSuccess() && (evalistData.getData().getComments().size() > 0) && pageIndex == 1) {//第一页
                        ((EvaluateAdapter) adapter).setData(evalistData.getData().getComments());
                        flag = true;

                    } else if (evalistData.isIsSuccess() && (evalistData.getData().getComments().size() > 0)) {//下拉加载成功
                        flag = true;
                        ((EvaluateAdapter) adapter).addData(evalistData.getData().getComments());

                    } else if (evalistData.isIsSuccess()) {
                        // An empty successful page ends paging; a response whose IsSuccess is
                        // false changes neither flag nor data.
                        flag = false;
                    }
                }

                //第一页且第一次请求,数据长度为0的时候 显示提示
                else if (evalistData.getData().getComments().size() == 0 && isFristRequest && pageIndex == 1) {

                    // Runs at most once per fragment, since isFristRequest is cleared below; tv
                    // then stays in the list as a header and is only hidden later.
                    lv.setDividerHeight(0);
                    tv.setVisibility(View.VISIBLE);
                    lv.addHeaderView(tv);
                    isFristRequest = false;

                }

            }
        };
    }


    /**
     * Message-list counterpart of getDataEva: the same parameters and failure handling, but with
     * Config.message and the message listener.
     */
    public void getData() {
        if (NetworkUtils.isNetworkConnected(getActivity())) {

            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.message + "?type=" + type + "&token=" + StudyApplication.getToken() + "&page=" + pageIndex,
                    createAuthCodeReqSuccessListener(), new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pageFailed();
                    ToastUtils.showToast("网络请求失败，请检查网络");
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) (7.5 * 1000), 0, 1));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            pageFailed();
            NetworkUtils.showNoNetWorkDlg(getActivity());
        }
    }

    /**
     * Mirrors the evaluation listener, reading messages and casting adapter to GuestbookAdapter.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // 请求成功时通知首页刷新
                    if (jsonObject.optBoolean("IsSuccess")) {
                        EventBus.getDefault().post(new RefreshHomeEvent());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GuestbookData guestbookData = JsonUtil.fromJsonToObj(response, GuestbookData.class);


                //数组数据不为0
                if (guestbookData.getData().getMessages().size() != 0 || !isFristRequest || pageIndex != 1) {
                    // Hiding tv is what removes the placeholder once records arrive; the header
                    // view itself stays in the list.
                    tv.setVisibility(View.GONE);
                    if (guestbookData.isIsSuccess() && guestbookData.getData().getMessages().size() > 0 && pageIndex == 1) {//第一页
                        flag = true;
                        ((GuestbookAdapter) adapter).setData(guestbookData.getData().getMessages());
                    } else if (guestbookData.isIsSuccess() && guestbookData.getData().getMessages().size() > 0) {//下拉加载成功
                        flag = true;
                        ((GuestbookAdapter) adapter).addData(guestbookData.getData().getMessages());
                    } else if (guestbookData.isIsSuccess()) {
                        // An empty successful page ends paging until a refresh or pageFailed sets
                        // flag again.
                        flag = false;
                    }


                }
                //第一页且第一次请求,数据长度为0的时候 显示提示
                else if (guestbookData.getData().getMessages().size() == 0 && isFristRequest && pageIndex == 1) {
                    // Shown once only: isFristRequest turns false, so a later empty page 1 takes
                    // the branch above.
                    tv.setVisibility(View.VISIBLE);
                    lv.setDividerHeight(0);
                    lv.addHeaderView(tv);
                    isFristRequest = false;
                }

            }
        };
    }
}
