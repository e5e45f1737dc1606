/*
 * Shows one class with the list the server returns for it, and lets the teacher cancel the class
 * when nobody has signed up. onCreate reads the class and its counts from the intent, and init
 * fills the header from them. getData then requests the list and hands it to ChildrenAdapter. The
 * more icon appears only for non-history classes and opens a dialog that can lead to setStatus; a
 * successful response posts RefreshArrageClassEvent with cId and closes the screen. The check link
 * opens ShowClassTimeActivity for the same frequency id.
 */
package com.belranix.studyhometeacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.belranix.studyhometeacher.adapter.ChildrenAdapter;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.model.ArrangeListData;
import com.belranix.studyhometeacher.model.ClassDetailsData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

public class ClassDetailsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.barImage)
    ImageView barImage;

    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.tv_class_name)
    TextView tv_class_name;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_count)
    TextView tv_count;

    @Bind(R.id.tv_check)
    TextView tv_check;
    @Bind(R.id.listView)
    ListView listView;

    private ChildrenAdapter adapter;
    private String name;
    private String startTime;
    private int buyCount;
    private int allCount;

    /**
     * Must be present in the intent: init and both requests read from it straight away.
     */
    private ArrangeListData.DataEntity data;
    private boolean isHistory;
    /**
     * Only passed back in RefreshArrageClassEvent; getData and setStatus use data's frequency id
     * instead.
     */
    private String cId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        ButterKnife.bind(this);
        data = getIntent().getParcelableExtra("data");
        allCount = getIntent().getIntExtra("allCount", 0);
        buyCount = getIntent().getIntExtra("buyCount", 0);
        name = getIntent().getStringExtra("name");
        // Defaults to false, so a caller that omits it gets the cancel icon.
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        cId = getIntent().getStringExtra("cId");
        // init must run after ButterKnife.bind, since it uses the bound views, and before getData,
        // since the response handler writes into the adapter init creates.
        init();
        getData();
    }

    private void init() {
        go_back.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        bar_title.setText("班级详情");
        if (!isHistory) {
            barImage.setImageResource(R.drawable.ticon_more);
            barImage.setVisibility(View.VISIBLE);
            barImage.setOnClickListener(this);
        }

        adapter = new ChildrenAdapter(this);
        listView.setAdapter(adapter);
        tv_course_name.setText(name);
        tv_class_name.setText(data.getFrequencyName());
        startTime = data.getStartTime();
        // E.g. 3 finished lessons out of a ClassCount of 10 show as "3 / 10" after the month-day
        // that TimeUtils.getMD takes from startTime.
        tv_content.setText(TimeUtils.getMD(startTime) + "日起开课，已上课 " + data.getFrequencyDetailFinishCount() + " / " + data.ClassCount);
        // Uses the buyCount and allCount extras, both 0 when absent; e.g. 4 of 20 shows "报名人数：4 /
        // 20".
        tv_count.setText("报名人数：" + buyCount + " / " + allCount);
    }

    public void getData() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(Request.Method.GET, Config.courseFrequency + "?CourseFrequencyId=" + data.getFrequencyId() + "&token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(), createReqErrorListener());
            // 7500 ms timeout with no retries; a failure goes to the listener from
            // createReqErrorListener.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    public void setStatus() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // status=5 travels as a query parameter on a POST with no body, and the id is named
            // frequencyId here rather than CourseFrequencyId as in getData.
            StringRequest request = new StringRequest(Request.Method.POST, Config.courseFrequency + "?frequencyId=" + data.getFrequencyId() + "&token=" + StudyApplication.getToken() + "&status=5",
                    createAuthCodeReqSuccessListener1(), createReqErrorListener());
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener1() {
        return response -> {
            MsgData<String> msgData = MsgData.fromJson(response);
            // When isOk is false nothing happens: no toast, no event, and the screen stays open.
            if (msgData.isOk()) {
                ToastUtils.showToast(ClassDetailsActivity.this, "设置成功");
                EventBus.getDefault().post(new RefreshArrageClassEvent(cId));
                finish();
            }
        };
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return response -> {
            Log.i("AAA", response);
            ClassDetailsData classDetailsData = JsonUtil.fromJsonToObj(response, ClassDetailsData.class);
            // When the success flag is false, the adapter keeps whatever data it already had.
            if (classDetailsData.isIsSuccess()) {
                adapter.setData(classDetailsData.getData());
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
                // Reads the count from data rather than from the buyCount extra shown in tv_count.
                if (data.getBuyCount() > 0) {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("这个班级已经有人报名了。请联系客服进行取消流程")
                            .setPositiveButton("确认", null).show();
                } else {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("是否确认取消这个班级")
                            .setPositiveButton("是", (DialogInterface dialog, int which) -> setStatus())
                            .setNegativeButton("否", null).show();
                }
                break;
            case R.id.tv_check:
                Intent intent = new Intent(this, ShowClassTimeActivity.class);
                // Sends the frequency id under the name cId, which is separate from this screen's
                // own cId extra.
                intent.putExtra("cId", data.getFrequencyId());
                startActivity(intent);
                break;

        }
    }
}
