/*
 * Shows the detail of one ticket income record, loaded through Volley into a typed model. onCreate
 * binds the views, reads recordId from the "recordId" string extra, starts the request and wires
 * the back button. getChildData sends a GET only when a network is connected, with the saved token
 * and recordId in the query. The success listener maps the JSON onto UTicketDetailsData and, when
 * the call succeeded and Data is present, initData fills every view and the child list.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.AuditChildAdapter;
import com.belranix.studyhometeacher.model.UTicketDetailsData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.view.MyListView;
import com.pixplicity.easyprefs.library.Prefs;

public class IncomeUticketDetailActvity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_order_user)
    TextView tv_order_user;

    @Bind(R.id.tv_buy_time)
    TextView tv_buy_time;

    @Bind(R.id.tv_affirm_time)
    TextView tv_affirm_time;

    @Bind(R.id.tv_student)
    TextView tv_student;

    @Bind(R.id.tv_class_plan)
    TextView tv_class_plan;

    @Bind(R.id.tv_uTicket_count)
    TextView tv_uTicket_count;

    @Bind(R.id.tv_uTicket)
    TextView tv_uTicket;

    @Bind(R.id.tv_uTicket_change)
    TextView tv_uTicket_change;

    @Bind(R.id.tv_scanner_time)
    TextView tv_scanner_time;

    @Bind(R.id.listView)
    MyListView listView;

    @Bind(R.id.bar_title)
    TextView bar_title;

    @Bind(R.id.go_back)
    TextView go_back;
    /**
     * Taken straight from the intent's "recordId" string extra, not from a nested bundle.
     */
    private String recordId;

    /**
     * Runs on Volley's response thread, which is the main thread, so it can set views directly.
     */
    private void initData(UTicketDetailsData.DataEntity data) {
        tv_course_name.setText(data.getCourseName());
        tv_time.setText(data.getFrequencyName());
        tv_order_user.setText(data.getParentName()+" "+data.getMobile());
        tv_buy_time.setText(TimeUtils.getTEndMD(data.getOrderTime()));
        // Only the confirm time is null-checked. A missing time shows an empty field rather than
        // whatever getTEndMD would make of null.
        if(data.getCertifyTime()!=null) {
            tv_affirm_time.setText(TimeUtils.getTEndMD(data.getCertifyTime()));
        }else{
            tv_affirm_time.setText("");
        }
        // The student count is the size of the Children list. The same list backs the
        // AuditChildAdapter set below.
        tv_student.setText(data.getChildren().size()+"人");
        // Shows duration and class count. For example, 45 and 10 show as "45分钟 x 10 节课".
        tv_class_plan.setText(data.getDuration()+"分钟 x "+data.getClassCount()+" 节课");
        tv_uTicket_count.setText(data.getOrderPrice() + "游票");
        listView.setAdapter(new AuditChildAdapter(this, data.getChildren()));
        tv_uTicket.setText("第 " + data.getSort() + " 节  "  + TimeUtils.getTEndMD(data.getStartTime()));
        tv_uTicket_change.setText("+" + data.getTicketCount()+"游票");
        tv_scanner_time.setText(TimeUtils.getTEndMD(data.getScanCodeTime()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uticket_detail_actvity);
        ButterKnife.bind(this);
        recordId = getIntent().getStringExtra("recordId");
        Log.i("AAA",recordId);
        // The request is asynchronous, so calling it before init is harmless: the response arrives
        // only after onCreate has returned.
        getChildData();

        init();
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("收入记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }


    /**
     * Without a connection nothing is sent and the views keep their layout defaults. A token never
     * saved is sent as an empty value.
     */
    public void getChildData() {
        if(NetworkUtils.isNetworkConnected(this)){
            StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.uTicketRecord+"?token="+
                    Prefs.getString("token", "")+"&recordId="+recordId,
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // A 7500 ms timeout with 0 retries and backoff 1: one attempt that gives up after 7.5
            // seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
            QuackVolley.getRequestQueue().add(stringRequest);

        }
    }

    /**
     * Converts the raw body with JsonUtil. Views change only when IsSuccess is true and Data is
     * non-null; any other successful reply is only logged.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("AAA",response);
                UTicketDetailsData uTicketDetailsData = JsonUtil.fromJsonToObj(response,UTicketDetailsData.class);
                if(uTicketDetailsData.isIsSuccess()){
                    if(uTicketDetailsData.getData()!=null){
                        initData(uTicketDetailsData.getData());
                    }
                }
            }
        };
    }

}
