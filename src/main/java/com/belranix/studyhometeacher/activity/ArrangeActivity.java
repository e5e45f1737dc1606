/*
 * Screen listing the classes arranged under the cId passed in the intent. onCreate reads the
 * course details, wires the views and registers with EventBus. getData sends a GET request for
 * that cId with the app token, and the success listener parses ArrangeListData to fill the class
 * count and either the list or the empty message. A RefreshArrageClassEvent swaps in a new cId and
 * reloads the list.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.belranix.studyhometeacher.adapter.ArrangeAdapter;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.model.ArrangeListData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ArrangeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.barImage)
    ImageView barImage;
    @Bind(R.id.tv_class_name)
    TextView tv_class_name;
    @Bind(R.id.tv_class_count)
    TextView tv_class_count;
    @Bind(R.id.btn_add_class)
    TextView btn_add_class;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;


    private String name;
    private String cId;
    private String classCountHtml;//拼接好的字符串
    private ArrangeAdapter adapter;
    private ArrangeListData msgData;
    private int maxpersons;//最多报名人数
    private int persons;//已经安排人数
    private int longcourser;//是否是长期课程
    private int cousercount;//课程数量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The numeric extras fall back to 0 when the caller did not pass them, while cId and name
        // stay null.
        cId = getIntent().getStringExtra("cId");
        name = getIntent().getStringExtra("name");
        maxpersons = getIntent().getIntExtra("max", 0);
        persons = getIntent().getIntExtra("persons", 0);
        longcourser = getIntent().getIntExtra("longcouser", 0);
        cousercount = getIntent().getIntExtra("cousercount", 0);
        init();
        getData();
    }

    @Override
    protected void onResume() {
        // Reloading here refreshes the list whenever the screen comes back, such as after
        // returning from AddClassActivity; on first start it runs right after the request sent
        // from onCreate.
        super.onResume();
        getData();
    }

    //更新数据
    public void onEventMainThread(RefreshArrageClassEvent event) {
        // The adapter gets the new cId before the reload, so the adapter and the request use the
        // same course.
        if (event != null) {
            cId = event.cid;
            adapter.setCID(cId);
            getData();
        }
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("班级安排");
        tv_class_name.setText(name);
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_mail);
        barImage.setOnClickListener(this);
        btn_add_class.setOnClickListener(this);

        adapter = new ArrangeAdapter(this);
        listView.setAdapter(adapter);
        adapter.setName(name);
        adapter.setCID(cId);
        // Pull-to-refresh is turned off, so the list only changes through getData.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    private void getData() {
        if (NetworkUtils.isNetworkConnected(ArrangeActivity.this)) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.courseFrequency + "?cId=" +
                    cId + "&token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener());
            // The request times out after 7500 ms and is not retried, because the retry count is
            // 0.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    7500,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(stringRequest);
        } else {
            // When offline, no request is sent and only the no-network dialog appears, so the list
            // keeps what it showed before.
            NetworkUtils.showNoNetWorkDlg(ArrangeActivity.this);
        }

    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return (String response) -> {
            Log.i("AAA", response);
            msgData = JsonUtil.fromJsonToObj(response, ArrangeListData.class);
            // The count line is built as HTML so the number shows in red; with three entries it
            // reads 共3个班级 with the 3 in red. It is updated only on a successful reply that has a
            // data list, so a failed parse leaves the old count.
            if (msgData != null && msgData.isIsSuccess()) {
                List<ArrangeListData.DataEntity> classCount = msgData.getData();
                if (classCount != null) {
                    classCountHtml = "共<font color = 'red'>" + classCount.size() + "</font>个班级";
                    tv_class_count.setText(Html.fromHtml(classCountHtml));
                }
            }
            // The list shows only for a successful reply with at least one entry. A success with
            // an empty list still sets the count to 0 but shows tvEmpty instead.
            if (msgData != null && msgData.isIsSuccess() && msgData.getData() != null && msgData.getData().size() > 0) {
                listView.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                adapter.setData(msgData.getData());
            } else {
                listView.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        };

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.barImage:
                Intent historyIntent = new Intent(ArrangeActivity.this, HistoryArrangeActivity.class);
                historyIntent.putExtra("cId", cId);
                startActivity(historyIntent);
                break;
            // The add-class screen gets the course id, the name, the maximum and arranged
            // headcounts and the lesson count, all taken from this screen's own extras.
            case R.id.btn_add_class:
                Intent intent = new Intent(ArrangeActivity.this, AddClassActivity.class);
                intent.putExtra("cId", cId);
                intent.putExtra("name", name);
                intent.putExtra("max", maxpersons);
                intent.putExtra("persons", persons);
                intent.putExtra("cousercount", cousercount);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so the bus drops this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
