/*
 * Shows wallet records as a paged list, filtered by the tab title into all (0), outlay (3) or
 * income (4). bindData sets the type, sends the page-1 request and wires up item clicks and
 * scrolling. getMyWalletBalance sends a GET through the Volley queue asking for 20 records per
 * page. Its success listener replaces the adapter data on page 1, appends later pages, and sets
 * flag only when a full 20 came back. An idle scroll to the bottom with flag set asks for the next
 * page, and failures step pageIndex back. A RefreWalletEvent reloads page 1, so the register in
 * onCreate must stay paired with the unregister in onDestroy.
 */
package com.belranix.studyhometeacher.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.belranix.studyhometeacher.activity.IncomeUticketDetailActvity;
import com.belranix.studyhometeacher.activity.OutlayUticketActvity;
import com.belranix.studyhometeacher.adapter.WalletRecordAdapter;
import com.belranix.studyhometeacher.event.RefreWalletEvent;
import com.belranix.studyhometeacher.model.UTicketListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

/**
 * 全部收支
 */
public class AllRecordFragment extends StickHeaderListFragment {

    private ListView lv;
    private WalletRecordAdapter adapter;
    /**
     * Page to request next, starting at 1; a bottom scroll raises it, pageFailed steps it back,
     * and bindData and a refresh reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * True only when the last successful page held exactly 20 records, meaning more may follow; it
     * gates the next-page request.
     */
    private boolean flag;
    private int transactionType; //出账还是入账  全部是0 出账是3 入账是4
    /**
     * The no-data header currently in the list, or null; it is kept so that page 1 can remove it
     * before adding another.
     */
    private TextView tvNone;


    /**
     * The tab text becomes the title that bindData matches to pick the record type; the layout id
     * is passed in the arguments under layoutId.
     */
    public static AllRecordFragment newInstance(String tab) {
        AllRecordFragment fragment = new AllRecordFragment();
        fragment.setTitle(tab);
        Bundle args = new Bundle();
        args.putInt("layoutId", R.layout.x_listview);
        fragment.setArguments(args);
        return fragment;
    }

    //刷新数据
    public void onEventMainThread(RefreWalletEvent event) {
        // Starts again from page 1, so a non-empty response replaces the adapter data instead of
        // appending to it.
        pageIndex = 1;
        getMyWalletBalance();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate, so refresh events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets a RefreWalletEvent reach onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void bindData() {
        // A rebuilt view starts with an empty list, so it loads from page 1 again.
        pageIndex = 1;

        // The title picks the recordType sent with every page request: 支出记录 gives 3, 收入记录 gives 4,
        // and any other title gives 0.
        if (getTitle().equals("支出记录")) {
            transactionType = 3;
        } else if (getTitle().equals("收入记录")) {
            transactionType = 4;
        } else {
            transactionType = 0;
        }
        // The request goes out before lv and adapter are set below; the response listener reads
        // both, so they must be assigned by the time it runs.
        getMyWalletBalance();

        lv = getScrollView();
        adapter = new WalletRecordAdapter(getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps the tapped list position to an adapter index, so a tap at
                // position 1 reads item 0.
                UTicketListData.DataEntity entity = adapter.getItem(position - 1);
                // Record type 4, the same code the income tab requests, opens the income detail by
                // record id; every other type opens the outlay screen with the withdraw number,
                // ticket count and withdraw status.
                if (entity.getRecordType() == 4) {
                    //记录id
                    Intent intent = new Intent(getActivity(), IncomeUticketDetailActvity.class);
                    intent.putExtra("recordId", entity.getId());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), OutlayUticketActvity.class);
                    intent.putExtra("orderID", entity.getWithdrawNum());
                    intent.putExtra("count", entity.getTicketCount());
                    intent.putExtra("status", entity.getWithdrawStatus());
                    Log.i("AAA", "item.getWithdrawStatus()" + entity.getWithdrawStatus());
                    startActivity(intent);
                }
            }
        });


        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 判断滚动到底部
                        if (lv.getLastVisiblePosition() == lv.getCount() - 1) {
                            // A short page clears flag and ends paging: 20 records on page 1 allow
                            // page 2, while 13 records stop there.
                            if (flag) {
                                pageIndex++;
                                getMyWalletBalance();
                            }
                        }
                        if (lv.getFirstVisiblePosition() == 0) {// 判断滚动到顶部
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

    public void getMyWalletBalance() {
        // Without a network the call only steps back the page, and the user gets no message.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The count of 20 must match the full-page test in the success listener, or paging
            // would stop early or never stop; the token falls back to an empty string when none is
            // stored.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.uTicketRecord + "?token=" + Prefs.getString("token", "") + "&recordType=" + transactionType + "&page=" + pageIndex + "&count=" + 20, createAuthCodeReqSuccessListener1(), this.createReqErrorListener());
            // A 7.5 s timeout, zero retries and a backoff multiplier of 1, so each page is tried
            // once.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy((int) (7.5 * 1000), 0, 1));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            pageFailed();
        }
    }

    /**
     * Steps back a page that did not load, so that the next scroll to the bottom asks for it again.
     */
    private void pageFailed() {
        // The guard keeps pageIndex at least 1: if page 3 fails it drops to 2, so the next bottom
        // scroll asks for 3 again; a page-1 failure leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // A page can come after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                UTicketListData utiketListData = JsonUtil.fromJsonToObj(response, UTicketListData.class);
                // Exactly 20 means a full page and possibly more to come; fewer records, or a
                // failed response, stop bottom scrolls from loading further.
                if (utiketListData.isIsSuccess() && utiketListData.getData().size() == 20) {
                    flag = true;
                } else {
                    flag = false;
                }

                // An empty first page shows one no-data header, which goes again once page 1 has
                // records.
                if (pageIndex == 1 && tvNone != null) {
                    lv.removeHeaderView(tvNone);
                    // Nulling the field records that no no-data header is in the list now.
                    tvNone = null;
                }
                if (utiketListData.isIsSuccess() && utiketListData.getData().size() == 0 && pageIndex == 1) {

                    TextView tv = tvNone = new TextView(getActivity());
                    // LayoutParams sizes are in pixels, so the placeholder is 480 px tall and full
                    // width at any screen density.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 480);
                    tv.setLayoutParams(params);
                    tv.setGravity(Gravity.CENTER);
                    tv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.BLACK);
                    tv.setText("暂无数据");
                    lv.setDividerHeight(0);
                    // Passing false for isSelectable keeps the placeholder from being clickable,
                    // so it never reaches the item click handler.
                    lv.addHeaderView(tv, null, false);
                }

                // Page 1 replaces the adapter data and later non-empty pages append; an empty or
                // failed response leaves the list as it is.
                if (utiketListData.isIsSuccess() && utiketListData.getData().size() > 0 && pageIndex == 1) {//第一页
                    adapter.setData(utiketListData.getData());
                } else if (utiketListData.isIsSuccess() && utiketListData.getData().size() > 0) {
                    adapter.addData(utiketListData.getData());
                }
            }
        };
    }


    /**
     * A failed page is asked for again at the next scroll to the bottom, as flag stays set.
     */
    private Response.ErrorListener createReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // pageFailed runs before the toast, so pageIndex points back at the page that was
                // lost.
                pageFailed();
                ToastUtils.showToast("网络请求失败，请检查网络");
            }
        };
    }
}
