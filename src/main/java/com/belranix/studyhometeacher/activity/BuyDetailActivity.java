/*
 * Shows the details of one purchase order, identified by the "orderId" intent extra. onCreate
 * binds the views, then getData sends a GET for the order and shows a loading dialog. The success
 * listener closes the dialog, parses the JSON reply and, only when the reply is marked as good,
 * has initData fill in the text fields and the two lists. The dialog field is shared between the
 * call that opens it and the callback that closes it.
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
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.AuditChildAdapter;
import com.belranix.studyhometeacher.adapter.ClassSchAdapter;
import com.belranix.studyhometeacher.model.BuyDetailData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.view.MyListView;

public class BuyDetailActivity extends BaseActivity {

    @Bind(R.id.tv_course_name)
    TextView tv_course_name;//课程名称
    @Bind(R.id.tv_time)
    TextView tv_time;//课程形式
    @Bind(R.id.tv_order_user)
    TextView tv_order_user;//订单人
    @Bind(R.id.tv_buy_time)
    TextView tv_buy_time;//购买时间
    @Bind(R.id.tv_affirm_time)
    TextView tv_affirm_time;//确认时间
    @Bind(R.id.tv_student)
    TextView tv_student;//报名小孩
    @Bind(R.id.tv_class_plan)
    TextView tv_class_plan;//课程规划
    @Bind(R.id.tv_uTicket_count)
    TextView tv_uTicket_count;//抵扣游票

    /**
     * Lists the enrolled children through AuditChildAdapter.
     */
    @Bind(R.id.listView)
    MyListView listView;
    /**
     * Lists the class schedule through ClassSchAdapter.
     */
    @Bind(R.id.list_view)
    MyListView list_view;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;

    private DialogLoadingView dialogLoadingView;
    /**
     * Stays null if the intent has no "orderId" extra, and string concatenation then puts the text
     * "null" into the request URL.
     */
    private String orderId;//订单id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        // Must run after setContentView so that the ids resolve, and before any bound field is
        // used below.
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("orderId");

        // Returns before the reply arrives, because the views are filled later in the Volley
        // callback.
        getData();
        bar_title.setText("购课详情");
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    private void getData() {
        // With no network only a notice is shown and no request is sent, so the fields keep
        // whatever the layout gives them.
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.showNoNetWorkDlg(this);
        } else {
            dialogLoadingView = new DialogLoadingView(this, R.style.SplashTheme);
            dialogLoadingView.show();
            // The token and orderId are added to the query string without URL encoding.
            StringRequest getInfoRequest = new StringRequest(Request.Method.GET,
                    Config.order + "?token=" + StudyApplication.getToken()+ "&orderId=" + orderId,
                    createAuthCodeReqSuccessListener(),
                    createReqErrorListener());
            // token is left out of the logged url
            String url = Config.order + "?orderId=" + orderId;
            Log.d("url---",url);
            // Waits 7500 ms with zero retries, so the order is requested only once.
            getInfoRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(getInfoRequest);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closes the dialog before parsing, so it goes away even when the reply is not
                // usable.
                if (dialogLoadingView != null && dialogLoadingView.isShowing()) {
                    dialogLoadingView.dismiss();
                }
                Log.i("AAA",response);
                MsgData<BuyDetailData> msgData = MsgData.fromJson(response, BuyDetailData.class);

                // When isDataOk is false, nothing is filled in and no message is shown.
                if (msgData.isDataOk()) {
                    BuyDetailData data = msgData.data;
                    initData(data);
                }
            }
        };
    }

    private void initData(BuyDetailData data) {
        tv_course_name.setText(data.getCourseName());
        tv_time.setText(data.getFrequencyName());
        // Joins the parent's name and mobile number with a single space.
        tv_order_user.setText(data.getParentName() + " " + data.getMobile());
        tv_buy_time.setText(TimeUtils.getTEndMD(data.getOrderTime()));
        // A null certify time, such as on an order that has not been confirmed, gives blank text.
        if(data.getCertifyTime()!=null){
            tv_affirm_time.setText(TimeUtils.getTEndMD(data.getCertifyTime()));
        } else {
            tv_affirm_time.setText("");
        }

        // Shows the child count, so two children display as "2人".
        tv_student.setText(data.getChildrens().size() + "人");
        // A class count of 10 shows as "10 节课".
        tv_class_plan.setText(data.getClassCount() + " 节课");
        tv_uTicket_count.setText(data.getUTickets() + "游票");

        listView.setAdapter(new AuditChildAdapter(this, data.getChildrens()));
        list_view.setAdapter(new ClassSchAdapter(this, data.getFrequencyDetails()));
    }
}
