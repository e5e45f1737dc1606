/*
 * Sends a request to withdraw tickets. The available count comes in as the "tUcount" extra. A text
 * watcher keeps the count box a positive number with no leading zero and no more than tUcount.
 * convert then POSTs that count with RecordType "3" to Config.uTicketRecord, using the token
 * stored in Prefs. On success it shows a toast, closes and posts wallet and record refresh events.
 * On failure it shows the server's "Message" text.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.belranix.studyhometeacher.event.RefreWalletEvent;
import com.belranix.studyhometeacher.event.RefreshUntiketRecordEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现申请
 */
public class ConvertUTicketActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_count)
    EditText et_count;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.btn_convert)
    Button btn_convert;
    /**
     * Holds the last parsed response; it is read only for the "Message" text on failure.
     */
    JSONObject jsonObject;
    /**
     * Number of tickets available to withdraw. It defaults to 0 when the extra is missing, which
     * disables the form.
     */
    private int tUcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_uticket);
        ButterKnife.bind(this);
        tUcount = getIntent().getIntExtra("tUcount", 0);
        Log.i("AAA", "tUcount:" + tUcount);
        init();
    }

    private void init() {
        et_count.requestFocus();
        go_back.setOnClickListener(this);
        btn_convert.setOnClickListener(this);
        bar_title.setText("提现");
        // The notice text is set before the watcher is added, so the watcher never tries to parse
        // it as a number.
        if (tUcount <= 0){
            et_count.setText("暂无游票,无法提现！");
            et_count.setEnabled(false);
            btn_convert.setEnabled(false);
        }
        // Each setText made here runs this watcher again. Clearing the box returns early on the
        // empty check, and a capped value passes on the next run.
        et_count.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (!TextUtils.isEmpty(s)) {
                    int etNumer = Integer.parseInt(s);
                    // "0" and "000" both parse to 0 and are cleared.
                    if (etNumer == 0){
                        ToastUtils.showToast("请输入正确的提现数字");
                        et_count.setText("");
                    }else{
                        // Catches a leading zero on a nonzero value: "05" parses as 5, but its
                        // first digit is 0, so the box is cleared.
                        if (s.length() > 1) {
                            String substring = s.substring(0, 1);
                            if (Integer.parseInt(substring) == 0){
                                ToastUtils.showToast("请输入正确的提现数字");
                                et_count.setText("");
                                return;
                            }
                        }
                        // For example, with tUcount 8, typing "12" replaces the text with "8" and
                        // puts the cursor after it.
                        if (etNumer > tUcount) {
                            ToastUtils.showToast("您当前最多只能提现" + tUcount + "张游票");
                            et_count.setText(tUcount + "");
                            et_count.setSelection((tUcount + "").length());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_convert:
                convert();
                break;
        }
    }

    private void convert() {
        // Trimmed, so a box holding only spaces counts as empty.
        final String count = et_count.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            ToastUtils.showToast(this, "请输入提现数量");
            return;
        }
        // With no connection, this returns without a dialog or a toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        // The token is read from Prefs under "token", with "" if it is absent, and sent in the
        // query string.
        StringRequest request = new StringRequest(Request.Method.POST, Config.uTicketRecord + "?token=" + Prefs.getString("token", ""), createAuthCodeReqSuccessListener(), createReqErrorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                // Form body: RecordType is always "3", and TicketCount is the trimmed text as
                // typed.
                map.put("RecordType", "3");
                map.put("TicketCount", count);
                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", response);
                // Parsed once here only to read "Message". If the reply cannot be parsed, an empty
                // object stands in, so the toast on failure shows "".
                try {
                    jsonObject = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = new JSONObject();
                }
                // The same response is parsed a second time by MsgData to decide success.
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    ToastUtils.showToast(ConvertUTicketActivity.this, "申请已提交");
                    // finish only schedules the close, so the two events below are still posted.
                    finish();
                    EventBus.getDefault().post(new RefreWalletEvent());
                    EventBus.getDefault().post(new RefreshUntiketRecordEvent());
                } else {
                    // Shows the server's "Message" text, or "" if the field is missing; the screen
                    // stays open so the user can retry.
                    ToastUtils.showToast(ConvertUTicketActivity.this, jsonObject.optString("Message"));
                }
            }
        };
    }
}
