/*
 * Form for a résumé entry. onCreate fills the fields from the optional "data" extra, and the save
 * button runs save, which validates the fields, checks the network and posts the form to
 * Config.teacherResume. On success it posts RefreshRecord so that list screens reload, then
 * closes.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshRecord;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.RecordListData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加/编辑履历. With the "data" extra it edits that entry (its Id is sent along), else it adds one.
 */
public class SettingRecordActivity extends BaseActivity {

    private EditText et_start_time, et_end_time, et_content;
    /**
     * This is null in add mode and holds the edited entry in edit mode.
     */
    private RecordListData.DataEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_record);
        et_start_time = (EditText) findViewById(R.id.et_start_time);
        et_end_time = (EditText) findViewById(R.id.et_end_time);
        et_content = (EditText) findViewById(R.id.et_content);
        data = getIntent().getParcelableExtra("data");
        TextView bar_title = (TextView) findViewById(R.id.bar_title);
        if (data != null) {
            bar_title.setText("编辑履历");
            et_start_time.setText(data.getStartTime());
            et_end_time.setText(data.getEndTime());
            et_content.setText(data.getContent());
        } else {
            bar_title.setText("添加履历");
        }
        findViewById(R.id.go_back).setOnClickListener(v -> finish());
        findViewById(R.id.bar_more).setOnClickListener(v -> save());
    }

    private void save() {
        final String startTime = et_start_time.getText().toString().trim();
        final String endTime = et_end_time.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        // Checks run in this order: both times, then the content, then the network. Only the first
        // failure is reported.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.showToast(this, "请输入起止时间");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入履历内容");
            return;
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.showNoNetWorkDlg(this);
            return;
        }
        // The token is sent as a query parameter, while the form fields go in the POST body.
        StringRequest request = new StringRequest(Request.Method.POST, Config.teacherResume + "?token=" + StudyApplication.getToken(),
                response -> {
                    // If the server reports failure, the screen stays open and shows the server's
                    // message.
                    MsgData<String> msgData = MsgData.fromJson(response);
                    if (msgData.isOk()) {
                        EventBus.getDefault().post(new RefreshRecord());
                        ToastUtils.showToast(SettingRecordActivity.this, "保存成功");
                        finish();
                    } else {
                        ToastUtils.showToast(SettingRecordActivity.this, msgData.message);
                    }
                }, createReqErrorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // getParams is called when the request is sent. It reads the trimmed values
                // captured when save ran.
                Map<String, String> map = new HashMap<>();
                if (data != null) {
                    // The Id is sent only when editing, and it tells an edit apart from an add.
                    map.put("Id", data.getId());
                }
                map.put("StartTime", startTime);
                map.put("EndTime", endTime);
                map.put("Content", content);
                return map;
            }
        };
        // A 7.5-second timeout with zero retries keeps the POST from being sent twice when the
        // server is slow.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }
}
