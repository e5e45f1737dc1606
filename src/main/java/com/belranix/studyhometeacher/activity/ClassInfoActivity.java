/*
 * Shows one class session, identified by the "frDetID" intent extra. onCreate binds the views and
 * reads the id, init wires the clicks and title, and getData sends a GET to the frequencyDetail
 * endpoint. The success listener fills in the frequency name, course name, lesson number and the
 * children list, and stores courseId. The detail row opens a course preview only after that
 * response has set courseId. The scanner button switches to ScannerActivity and closes this
 * screen.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.belranix.studyhometeacher.model.FrequencyDetailData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.view.MyListView;

/**
 * 课堂详情
 */

public class ClassInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_class_name)
    TextView tv_class_name;
    @Bind(R.id.tv_times)
    TextView tv_times;
    @Bind(R.id.tv_scanner)
    TextView tv_scanner;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.rl_detail)
    RelativeLayout rl_detail;
    /**
     * Session id from the launching intent, sent as the frequencyDetailId query value.
     */
    private String frDetID;
    /**
     * Null until a successful detail response sets it in initData; the detail-row click checks it
     * before opening the preview.
     */
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_detail);
        // Binding must come before init and getData, because both use the bound views.
        ButterKnife.bind(this);
        frDetID = getIntent().getStringExtra("frDetID");
        init();
        getData();
    }

    private void init() {
        tv_scanner.setOnClickListener(this);
        go_back.setOnClickListener(this);
        rl_detail.setOnClickListener(this);
        bar_title.setText("课堂详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_scanner:
                // Starts the scanner and then finishes this screen, so going back from the scanner
                // does not return here.
                Intent intent=new Intent(ClassInfoActivity.this,ScannerActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_detail:
                Log.i("AAA==",String.valueOf(courseId));
                // A tap before the response arrives, or after a failed load, does nothing.
                // Otherwise the preview URL is Config.PreviewuRL with courseId appended.
                if (courseId != null) {
                    HtmlActivity.openHtmlActivity(this, Config.PreviewuRL +courseId, "预览课程");
                }
                break;
        }
    }

    public void getData() {
        // With no connection, a dialog is shown and no request is sent, so the views keep their
        // layout contents.
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.showNoNetWorkDlg(this);
            return;
        }
        // Both the session id and the token go in the query string of the GET.
        StringRequest request = new StringRequest(Request.Method.GET, Config.frequencyDetail+"?frequencyDetailId="+frDetID+"&token="+ StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener());
        // Sets a 7500 ms timeout and 0 retries, so one failed attempt goes straight to the error
        // listener; the multiplier 1.0 has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    /**
     * Despite the name, this builds the listener that parses the class-detail response.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA==",response);
                MsgData<FrequencyDetailData> msgData = MsgData.fromJson(response, FrequencyDetailData.class);
                // The views are filled only when isDataOk passes; any other reply leaves the
                // screen as laid out.
                if (msgData.isDataOk()) {
                    initData(msgData.data);
                }
            }

            // Runs inside the listener, so it writes straight into the outer activity's fields and
            // views.
            private void initData(FrequencyDetailData data) {
                tv_course_name.setText(data.getFrequencyName());
                // The course name is wrapped in title brackets: "Math" becomes 《Math》.
                tv_class_name.setText("《"+data.getCourseName()+"》");
                // The sort value becomes the lesson label: a sort of 3 shows "第 3 节".
                tv_times.setText("第 "+data.getSort()+" 节");
                listView.setAdapter(new AuditChildAdapter(ClassInfoActivity.this, data.getChildren()));
                // Stored last; from this point on, the detail row can open the preview.
                courseId = data.getCourseId();
            }
        };
    }
}
