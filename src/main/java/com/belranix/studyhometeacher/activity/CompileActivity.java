/*
 * Edits one profile field of the teacher. The "fieldName" extra picks the mode: "Summary" gives a
 * welcome text of at most 20 characters, and any other value gives a profile intro of at most 500.
 * The "hint" extra pre-fills the current value. A text watcher keeps the counter up to date as the
 * user types. On submit, the trimmed text is checked and then POSTed as fieldName/value to
 * Config.teacher. On success the screen posts refresh events for the settings and home screens and
 * closes itself.
 */
package com.belranix.studyhometeacher.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置页面
 */
public class CompileActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.tv_count_number)
    TextView tvCount;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    /**
     * Precondition: it must be non-null, because init and compile call fieldName.equals directly.
     */
    private String fieldName;
    /**
     * Existing value of the field; if it is null or empty, the box starts blank with the counter
     * at 0.
     */
    private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compile);
        ButterKnife.bind(this);
        fieldName = getIntent().getStringExtra("fieldName");
        hint = getIntent().getStringExtra("hint");
        init();
    }

    private void init() {
        // Only the exact string "Summary" chooses the 20-character mode; every other value uses
        // the 500-character mode.
        if (fieldName.equals("Summary")) {
            bar_title.setText("设置欢迎语");
            editText.setHint("请输入,最多不超过20个字");
            tvCount.setText("0/20");
        } else {
            bar_title.setText("设置个人简介");
            editText.setHint("请输入,最多不超过500个字");
            // Only the long intro gets a taller box, 120 dp converted to pixels for this device.
            editText.setMinHeight(DensityUtil.dip2px(this, 120));
            tvCount.setText("0/500");
        }
        // The watcher is added only after this setText, so the counter for pre-filled text is set
        // here by hand. For example, a 12-character hint in Summary mode shows "12/20".
        if (!TextUtils.isEmpty(hint)){
            editText.setText(hint);
            if (fieldName.equals("Summary")) {
                tvCount.setText(hint.length() + "/20");
            }else{
                tvCount.setText(hint.length() + "/500");
            }
            // Puts the cursor after the pre-filled text, so typing appends to it.
            editText.setSelection(hint.length());
            editText.requestFocus();
        }
        go_back.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Runs after every edit. At or under the limit it shows the count used, in the normal
        // color. Over the limit it turns red and shows a negative remainder.
        editText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (!fieldName.equals("Summary")) {
                    if (s.length() > 500) {
                        tvCount.setTextColor(Color.RED);
                        // Over the limit the number is limit minus length: 503 characters gives
                        // "-3/500". Summary mode works the same way, so 23 characters gives
                        // "-3/20".
                        tvCount.setText(500 - s.length() + "/500");
                    } else {
                        tvCount.setTextColor(getResources().getColor(R.color.text_77));
                        tvCount.setText(s.length() + "/500");
                    }
                }else {
                    if (s.length() > 20) {
                        tvCount.setTextColor(Color.RED);
                        tvCount.setText(20 - s.length() + "/20");
                    } else {
                        tvCount.setTextColor(getResources().getColor(R.color.text_77));
                        tvCount.setText(s.length() + "/20");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_submit:
                compile();
                break;
        }
    }

    private void compile() {
        // The limits apply to the trimmed text, while the counter counts the raw text. "hello"
        // with 17 trailing spaces shows 22/20 in red, yet it passes here as 5 characters.
        final String content = editText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入内容");
            return;
        }else {
            // The limits match the counter modes: 500 for any non-"Summary" field, 20 for
            // "Summary".
            if (!fieldName.equals("Summary")) {
                if (content.length() > 500) {
                    ToastUtils.showToast(this, "最多只能输入500个字");
                    editText.requestFocus();
                    return;
                }
            }else {
                if (content.length() > 20) {
                    ToastUtils.showToast(this, "最多只能输入20个字");
                    editText.requestFocus();
                    return;
                }
            }
        }
        // With no connection, a dialog is shown and nothing is sent; the text stays in the box.
        if (!NetworkUtils.isNetworkConnected(this)) {
            NetworkUtils.showNoNetWorkDlg(this);
            return;
        }
        // The token and isSet=0 go in the query string, while the field name and the new value go
        // in the POST form body built by getParams.
        StringRequest request = new StringRequest(Request.Method.POST, Config.teacher + "?token=" + StudyApplication.getToken() + "&isSet=" + 0, createAuthCodeReqSuccessListener(), createReqErrorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("fieldName", fieldName); //修改字段名
                map.put("value", content); //修改字段值
                return map;
            }
        };
        // Sets a 7.5-second timeout with no retries, so a slow reply goes straight to the error
        // listener.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                MsgData<String> msgData = MsgData.fromJson(response);
                // Only an ok reply posts both refresh events, shows the toast and closes; any
                // other reply leaves the screen open and shows nothing from here.
                if (msgData.isOk()) {
                    EventBus.getDefault().post(new RefreshSettingEvent());
                    EventBus.getDefault().post(new RefreshHomeEvent());
                    ToastUtils.showToast(CompileActivity.this, "修改完成");
                    finish();
                }
            }
        };
    }
}
