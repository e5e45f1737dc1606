/*
 * Shows the outcome of a successful ticket scan. onCreate reads the record id from the intent and
 * requests that record from the server. When the reply comes back, it is parsed into a
 * ScannerOkInfo held in data. initData then uses data for the highlighted ticket count and the
 * children list, and the class button later reads the class id from it. The two action buttons
 * each start another screen and close this one.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.ScannerOkInfo;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.view.MyListView;

/**
 * 老师扫描成功界面
 */
public class ScannerOKActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_uTicket)
    TextView tv_uTicket;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.btn_go_class)
    Button btn_go_class;
    @Bind(R.id.btn_continue)
    Button btn_continue;

    /**
     * Record id from the extra "scanId". If the extra is absent, the value is null and is
     * concatenated into the query as the text null.
     */
    private String scanId;
    /**
     * Set only by a reply that is data-ok; it stays null before the reply arrives and after any
     * other result.
     */
    private ScannerOkInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_ok);
        ButterKnife.bind(this);
        scanId = getIntent().getStringExtra("scanId");
        init();
    }

    private void init() {
        getData();
        go_back.setOnClickListener(this);
        bar_title.setText("成功");
        btn_continue.setOnClickListener(this);
        btn_go_class.setOnClickListener(this);
    }

    /*获取页面数据，扫描成功页面*/
    private void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET,
                    Config.uTicketRecord + "?uTicketRecordId=" + scanId
                            + "&token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // Uses a 7500 ms timeout and zero retries, so a slow or failed GET goes to the error
            // listener once instead of being resent.
            request.setRetryPolicy(new DefaultRetryPolicy(7500,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the queue
            QuackVolley.getRequestQueue().add(request);
        } else {
            // With no connection no request is made, so the ticket text and the list are never
            // filled in.
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String res) {
                Log.i("AAA", res);
                MsgData<ScannerOkInfo> msgData = MsgData.fromJson(res, ScannerOkInfo.class);
                if (msgData.isDataOk()) {
                    data = msgData.data;
                    initData();
                }
            }
        };
    }

    private void initData() {
        String text = "您获得了 " + data.getUTickets() + " 游票";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_text));
        // The span colours the count together with the spaces around it. Start 4 is just past the
        // four leading characters, and the end stops before the two-character suffix. For 5
        // tickets, "您获得了 5 游票" has length 9, so the span covers indices 4 to 6, which is " 5 ".
        builder.setSpan(span, 4, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_uTicket.setText(builder);

        AuditChildAdapter adapter = new AuditChildAdapter(this, data.getChildrens());
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_go_class:
                // The reply may not have arrived yet. Without data there is no class id to pass,
                // so the tap is ignored and the screen stays open.
                if (data == null) {
                    break;
                }
                Intent classIntent = new Intent(this, ClassInfoActivity.class);
                classIntent.putExtra("frDetID", data.getFrequencyDetailId());
                startActivity(classIntent);
                // Finishing after startActivity keeps this screen out of the back stack; the
                // continue button does the same.
                finish();
                break;
            case R.id.btn_continue:
                Intent scannerIntent = new Intent(this, ScannerActivity.class);
                startActivity(scannerIntent);
                finish();
                break;
        }
    }

}
