/*
 * Runs the first half of password recovery: the user enters a phone number, asks for an SMS code,
 * types the code and moves on to set a new password. A tap on the code button validates the number
 * and checks with the server that it is registered. It then posts a code request, and a successful
 * reply starts a 60-second countdown that keeps the button unclickable. onNext checks the entered
 * code through AlbumUtil and, on success, opens CreatePasswordActivity with the phone and code and
 * finishes. A background banner cycles through six images and plays only between onStart and
 * onStop.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.AlbumUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.AndroidBug5497Workaround;
import com.belranix.studyhometeacher.utils.BannerAnimetion;
import com.belranix.studyhometeacher.utils.GlideImageLoader;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.pixplicity.easyprefs.library.Prefs;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_phone)
    XEditText et_phone;
    @Bind(R.id.btn_get_code)
    TextView btn_get_code;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Set from the phone field when the code button is tapped and read later by the code request's
     * params, so the number sent is the one at tap time, not any later edit.
     */
    private String phone;

    private List<?> images;

    private CountDownTimer countDownTimer;

    public static boolean flag;

    Integer[] image = {R.drawable.loginbg_01, R.drawable.loginbg_02, R.drawable.loginbg_03, R.drawable.loginbg_04, R.drawable.loginbg_05, R.drawable.loginbg_06};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //软键盘输入框显示不全
        AndroidBug5497Workaround.assistActivity(this);
        // A stored non-empty token together with a true isCertify flag sends the user straight to
        // MainActivity below.
        String token = Prefs.getString("token", null);
        boolean isCertify = Prefs.getBoolean("isCertify", false);
        initBanner();
        // init() runs in both cases, so the screen works when the user comes back. This activity
        // is not finished after startActivity.
        init();
        if (!TextUtils.isEmpty(token) && isCertify) {
            StudyApplication.setToken(token);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void initBanner() {
        // Arrays.asList returns a fixed-size list backed by the array; copying it gives the banner
        // a regular ArrayList.
        images = new ArrayList<>(Arrays.asList(image));
        //设置banner样式
        banner.setBannerStyle(0);
        banner.setBannerAnimation(BannerAnimetion.class);
        //设置图片加载器
        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay starts here and stops in onStop, so the banner only advances while the activity
        // is visible.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    private void init() {
        go_back.setOnClickListener(this);
        // Runs for 60000 ms, ticking every 1000 ms; a tick with 45000 ms left shows 45 followed by
        // the seconds unit. onFinish restores the button's background, label and clickability.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn_get_code.setText(millisUntilFinished / 1000 + "秒");
                btn_get_code.setClickable(false);
            }

            @Override
            public void onFinish() {
                btn_get_code.setBackgroundResource(R.drawable.code_btn_bg);
                btn_get_code.setText("获取验证码");
                btn_get_code.setClickable(true);
            }
        };
        et_phone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String toString) {
                // More than 11 characters are cut back to the first 11 with the cursor at the end.
                // Exactly 11 are checked with StringUtil.isMobileNO, and a failure shows a warning
                // without clearing the text.
                if (toString.length() > 11) {
                    ToastUtils.showToast("手机号最大不超过11位");
                    String s = toString.substring(0, 11);
                    et_phone.setText(s);
                    et_phone.setSelection(11);
                } else if (toString.length() == 11) {
                    if (!StringUtil.isMobileNO(toString)) {
                        ToastUtils.showToast("手机号错误，请查正修改");
                        et_phone.setSelection(11);
                    }
                }

            }
        });
        et_code.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                // The code is capped at four characters the same way; shorter input is not checked
                // here.
                if (s.length() > 4) {
                    ToastUtils.showToast("验证码最大只有四位,请查正修改");
                    et_code.setText(s.substring(0, 4));
                    et_code.setSelection(4);
                }
            }
        });
    }

    /**
     * 检测电话号码是否注册
     */
    public void ckeckPhone() {
        //检测网络状态
        if (NetworkUtils.isNetworkConnected(this)) {
            //请求数据
            StringRequest request = new StringRequest(Request.Method.GET, Config.teacher + "?mobile=" + phone,
                    response -> {
                        Log.d("response==", response);
                        try {
                            // optBoolean yields false when Data is absent or cannot be read as a
                            // boolean, so such a reply is treated as an unregistered number. A
                            // reply that is not JSON only prints the exception, and nothing else
                            // happens.
                            if (new JSONObject(response).optBoolean("Data"))
                                requestGetCode();
                            else {
                                ToastUtils.showToast(this, "手机号还没有注册,请先注册");
                                // An unregistered number is sent to RegisterActivity, and this
                                // screen finishes.
                                IntentUtils.startIntent(this, RegisterActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }, createReqErrorListener());
            // 7500 ms timeout, no retries and a backoff multiplier of 1.0; the code request below
            // uses the same policy.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            //显示没有网络对话框
            NetworkUtils.showNoNetWorkDlg(this);
        }

    }

    /**
     * 获取验证码
     */
    private void requestGetCode() {
        // Focus moves to the code field before the network check, so it moves even when no request
        // is sent.
        et_code.requestFocus();
        //1、检测网络
        if (NetworkUtils.isNetworkConnected(this)) {
            //2、请求获取返回码
            StringRequest request = new StringRequest(Request.Method.POST, Config.getCode, createAuthCodeReqSuccessListener(), createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls getParams when it sends the POST, and these entries become the
                    // form body.
                    Map<String, String> params = new HashMap<>();
                    params.put("Mobile", FindPasswordActivity.this.phone);
                    params.put("DeviceType", Config.DEVICE_TYPE);
                    params.put("DeviceId", StudyApplication.deviceId);
                    params.put("Ip", StudyApplication.ip);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(this);
        }

    }

    /**
     * Only an ok reply starts the countdown; code 2 shows the server's message, and any other
     * failure code does nothing here, leaving the button clickable.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return response -> {
            MsgData<String> msgData = MsgData.fromJson(response);
            if (msgData.isOk()) {
                Log.i("AAA", response);
                countDownTimer.start();
            } else if (msgData.code == 2) {
                ToastUtils.showToast(this, msgData.message);
            }
        };
    }

    /**
     * Reads both fields trimmed; an empty phone is reported before an empty code, and the code is
     * checked only when both are filled.
     */
    public void onNext(View view) {
        String code = et_code.getText().toString().trim();
        String textphone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(textphone)) {
            ToastUtils.showToast(this, "请填写手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请填写验证码");
        } else {
            checkCode(textphone, code);
        }
    }

    private void checkCode(final String textphone, final String code) {
        // onStartLoading does nothing; on success the next screen gets the phone and code, and on
        // error the given message is shown.
        AlbumUtil.getInstance().checkCodeFindPassword(textphone, code, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(FindPasswordActivity.this, CreatePasswordActivity.class);
                // Passes CreatePasswordActivity.FIND_PASSWORD as the from extra, along with the
                // number and code the server accepted.
                intent.putExtra("from", CreatePasswordActivity.FIND_PASSWORD);
                intent.putExtra("phone", textphone);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise keep writing to btn_get_code after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only go_back is routed here; the code button uses the no-argument onClick below.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * Reads the phone untrimmed, unlike onNext, and only a non-empty number that passes isMobileNO
     * reaches ckeckPhone.
     */
    @OnClick(R.id.btn_get_code)
    public void onClick() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输手机号");
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(this, "手机号不正确,无法获取验证码");
        } else {
            ckeckPhone();
        }
    }
}
