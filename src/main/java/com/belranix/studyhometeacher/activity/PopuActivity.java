/*
 * Shows a small menu for a resume record passed in by Intent, offering edit, delete and cancel.
 * Edit hands the same record to SettingRecordActivity, and delete sends a GET with the record id.
 * On success it posts RefreshRecord on EventBus for subscribers and closes. Cancel, a tap on the
 * root layout or any touch that no view consumes also closes it.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshRecord;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.RecordListData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

import de.greenrobot.event.EventBus;

/**
 * popu弹窗
 */
public class PopuActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_edit)
    Button btn_edit;
    @Bind(R.id.btn_cnacel)
    Button btn_cnacel;
    @Bind(R.id.btn_delete)
    Button btn_delete;
    @Bind(R.id.parent)
    LinearLayout parent;
    private RecordListData.DataEntity data;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popu_menu_layout);
        ButterKnife.bind(this);
        // The caller must pass a non-null "data" extra, because its id is read at once.
        data = getIntent().getParcelableExtra("data");
        id = data.getId();
        init();
    }

    /**
     * Reached only by touches that no child view consumes, so any such touch dismisses the menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    private void init() {
        btn_cnacel.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_edit.setOnClickListener(this);
        // parent is wired too, so a tap on the root layout's own area closes the menu through
        // onClick.
        parent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent:
                finish();
                break;
            case R.id.btn_edit:
                editRecord();
                break;
            case R.id.btn_delete:
                deleteRecord();
                break;
            case R.id.btn_cnacel:
                finish();
                break;
        }
    }

    private void editRecord() {
        Intent intent = new Intent(this, SettingRecordActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
        // Finishing right after startActivity takes the menu off the back stack, so leaving the
        // editor does not return to it.
        finish();
    }

    private void deleteRecord() {
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    Config.teacherResume + "?token=" + StudyApplication.getToken() +"&resumeId=" + id,
                    createAuthCodeReqSuccessListener(),
                    createReqErrorListener()
            );
            // A 7.5 s timeout with no retries, so the delete request is sent once.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            // Offline, nothing is sent and the menu stays open behind the no-network dialog.
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.i("AAA", s);
                MsgData<String> msgData = MsgData.fromJson(s);
                // If the server does not answer ok, nothing is posted and the menu stays open.
                if (msgData.isOk()) {
                    EventBus.getDefault().post(new RefreshRecord());
                    finish();
                }
            }
        };
    }
}
