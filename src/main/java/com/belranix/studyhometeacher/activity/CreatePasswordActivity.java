/*
 * Lets the user set a password twice, either to finish registering or to reset a forgotten
 * password, over a rotating banner of six background images. Both fields are capped at 32
 * characters as the user types. register checks the input, reads the phone, code and "from"
 * extras, picks the URL from "from", and posts the form with Volley. The success listener stores
 * the phone and token and, depending on "from", opens the next screen. The screen registers with
 * EventBus in onCreate and unregisters in onDestroy, so any CloseEvent posted in between finishes
 * it.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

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
import com.belranix.studyhometeacher.event.CloseEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.AndroidBug5497Workaround;
import com.belranix.studyhometeacher.utils.BannerAnimetion;
import com.belranix.studyhometeacher.utils.GlideImageLoader;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.pixplicity.easyprefs.library.Prefs;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatePasswordActivity extends BaseActivity {

    @Bind(R.id.et_password)
    XEditText et_password;
    @Bind(R.id.et_password_affirm)
    XEditText et_password_affirm;
    /**
     * These values equal the literals 1 and 2 that register and the success listener compare the
     * "from" extra against.
     */
    public static int REGISTER = 1;
    public static int FIND_PASSWORD = 2;
    /**
     * Set by register and read later by getParams and the success listener, once the response
     * arrives.
     */
    private String password, passwordAffirm, phone, code;
    /**
     * Defaults to 0 when the extra is missing: the URL then stays teacherAccount, and on success
     * neither navigation branch runs.
     */
    private int from;

    @Bind(R.id.banner)
    Banner banner;
    private List<?> images;
    /**
     * Drawable ids that initBanner copies, in this order, into the list the banner shows.
     */
    Integer[] image = {R.drawable.loginbg_01, R.drawable.loginbg_02,
            R.drawable.loginbg_03, R.drawable.loginbg_04, R.drawable.loginbg_05, R.drawable.loginbg_06};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);
        ButterKnife.bind(this);
        // Must come before any CloseEvent can arrive; onDestroy undoes it.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        // The translucent status and navigation flags exist only from API 19, so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initBanner();
    }

    private void initBanner() {
        // Arrays.asList over an Integer[] yields the six ids as elements; the result is copied
        // into a growable ArrayList.
        List list = Arrays.asList(image);
        images = new ArrayList(list);

        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setBannerAnimation(BannerAnimetion.class);
        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();

        // Pasting 40 characters keeps the first 32 and moves the cursor to the end; the setText
        // call fires the watcher again, but at length 32 nothing changes, so it does not loop.
        et_password.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 32) {
                    et_password.setText(s.substring(0, 32));
                    et_password.setSelection(32);
                }
            }
        });
        et_password_affirm.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 32) {
                    et_password_affirm.setText(s.substring(0, 32));
                    et_password_affirm.setSelection(32);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is visible; onStop pauses it.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * EventBus delivers CloseEvent to this method on the main thread, so finish runs there.
     */
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void register(View view) {
        // Trimmed, so spaces at either end are neither counted nor sent; the 32-character cap in
        // the watchers applies before trimming.
        password = et_password.getText().toString().trim();
        passwordAffirm = et_password_affirm.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(CreatePasswordActivity.this, "请填写密码");
            et_password.requestFocus();
        } else if (password.length() < 6) {
            ToastUtils.showToast(CreatePasswordActivity.this, "密码长度必须在6-32位之间");
            et_password.requestFocus();
        } else if (TextUtils.isEmpty(passwordAffirm)) {
            ToastUtils.showToast(CreatePasswordActivity.this, "请填写确认密码");
            et_password_affirm.requestFocus();
        } else if (passwordAffirm.length() < 6) {
            ToastUtils.showToast(CreatePasswordActivity.this, "确认密码长度必须在6-32位之间");
            et_password_affirm.requestFocus();
        } else if (!password.equals(passwordAffirm)) {
            ToastUtils.showToast(CreatePasswordActivity.this, "密码与确认密码不相同");
        } else {
            // The extras are read only once the input is valid.
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            from = getIntent().getIntExtra("from", 0);
            String url = Config.teacherAccount;
            if (from == 1) {
                url = Config.teacherAccount;
            } else if (from == 2) {
                // For a reset, mobile, code and the new password also go in the query string, each
                // escaped by Uri.encode; the same values are still sent in the POST body.
                url = Config.FIND_PASSWORD_GET_CODE_URL + "?mobile=" + Uri.encode(phone) + "&code=" + Uri.encode(code)
                        + "&pwd=" + Uri.encode(password);
            }
            // With no network nothing is sent and the user is told so.
            if (NetworkUtils.isNetworkConnected(CreatePasswordActivity.this)) {
                StringRequest userRegisterReq = new StringRequest(Request.Method.POST, url,
                        createSignUpReqSuccessListener(phone),
                        createReqErrorListener()) {

                    // Volley calls this when it builds the body, so it sends the field values held
                    // at that moment, form-encoded.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("password", password);
                        params.put("confirmPwd", passwordAffirm);
                        params.put("Mobile", phone);
                        params.put("Code", code);
                        params.put("DeviceType", Config.DEVICE_TYPE);
                        params.put("DeviceId", StudyApplication.deviceId);
                        params.put("Ip", StudyApplication.ip);
                        return params;
                    }
                };
                // A 7.5-second timeout with zero retries, so a failure is reported once.
                userRegisterReq.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
                QuackVolley.getRequestQueue().add(userRegisterReq);
            } else {
                ToastUtils.showToast(CreatePasswordActivity.this, "网络不可用，请检查网络连接");
            }
        }
    }

    private Response.Listener<String> createSignUpReqSuccessListener(final String phone) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Saved before the reply is parsed, so the phone is stored even when the server
                // rejects the request.
                Prefs.putString("phone", phone);
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    ToastUtils.showToast("设置密码成功！");
                    // Stored for both flows, even when data is empty.
                    Prefs.putString("token", msgData.data);
                    // For registration, the screen moves on only if a non-empty token came back;
                    // otherwise it stays after the success toast.
                    if (from == 1) {
                        if (!TextUtils.isEmpty(msgData.data)) {
                            StudyApplication.setToken(msgData.data);
                            Intent intent = new Intent(CreatePasswordActivity.this, UnauthorizedActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (from == 2) {
                        // A missing flag reads as false, which leads to UnauthorizedActivity.
                        boolean isCertify = Prefs.getBoolean("isCertify", false);
                        if (!isCertify) {
                            Intent intent = new Intent(CreatePasswordActivity.this, UnauthorizedActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(CreatePasswordActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                } else if (msgData.code == 2) {
                    ToastUtils.showToast(CreatePasswordActivity.this, msgData.message);
                }
            }
        };
    }

}
