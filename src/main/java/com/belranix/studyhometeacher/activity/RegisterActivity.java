/*
 * Collects a phone number and a verification code for account registration, shown over a rotating
 * image banner. Tapping the code button first asks the server whether the number is already
 * registered, and only if it is not does it start a 60-second countdown that locks the button and
 * request a code. Submitting through onNext sends the phone and code through AlbumUtil, and on
 * success hands both to CreatePasswordActivity and closes this screen. A CloseEvent posted on
 * EventBus while the activity is registered also closes the screen.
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
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.AlbumUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.AndroidBug5497Workaround;
import com.belranix.studyhometeacher.utils.BannerAnimetion;
import com.belranix.studyhometeacher.utils.GlideImageLoader;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_phone)
    XEditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.btn_get_code)
    TextView btn_get_code;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.iv_click)
    TextView iv_click;
    @Bind(R.id.banner)
    Banner banner;
    /**
     * Created once in init and cancelled in onDestroy. It is started only after the registration
     * check reports the number as free.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds the Code value from the Data object of the last successful code request.
     */
    String codeEt;
    Integer[] image = {
            R.drawable.loginbg_01,
            R.drawable.loginbg_02,
            R.drawable.loginbg_03,
            R.drawable.loginbg_04,
            R.drawable.loginbg_05,
            R.drawable.loginbg_06
    };
    private List<?> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the CloseEvent subscription lasts
        // exactly as long as the activity.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);//fixbug键盘覆盖输入框
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older devices keep an
        // opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initBanner();
        init();
    }

    private void initBanner() {
        List list = Arrays.asList(image);
        images = new ArrayList<>(list);
        //设置banner的样式
        banner.setBannerStyle(0);
        //设置banner动画效果
        banner.setBannerAnimation(BannerAnimetion.class);
        //设置图片加载器
        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto play runs only while the activity is visible: it is started here and stopped in
        // onStop.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so that onTick and onFinish cannot touch the button after the
        // activity is gone.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus 2 delivers each posted CloseEvent to this method on the main thread because of its
     * name, so any poster of a CloseEvent can close this screen.
     */
    public void onEventMainThread(CloseEvent event) {
        this.finish();
    }

    private void init() {
        go_back.setOnClickListener(this);
        // Counts 60 seconds in 1-second steps. onTick shows the whole seconds left (for example,
        // 45300 ms left gives 45300 / 1000 = 45) and keeps the button unclickable, while onFinish
        // restores the button's background, label and clickability.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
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
        btn_get_code.setOnClickListener(this);
        iv_click.setOnClickListener(view -> {
            HtmlActivity.openHtmlActivity(this, Config.contract, "游学家协议");
        });
        et_phone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String toString) {
                //防止手机号输入过长
                if (toString.length() > 11) {
                    ToastUtils.showToast("手机号最大不超过11位");
                    // Keeps the first 11 characters, so 12 typed digits become the first 11.
                    // setSelection(11) puts the cursor back at the end because setText moves it.
                    String s = toString.substring(0, 11);
                    et_phone.setText(s);
                    et_phone.setSelection(11);
                } else if (toString.length() == 11) {
                    // At exactly 11 characters the number is checked with StringUtil.isMobileNO,
                    // and an invalid number is only reported, not removed.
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
                // Codes are capped at four characters in the same way the phone number is capped
                // at 11.
                if (s.length() > 4) {
                    ToastUtils.showToast("验证码最大只有四位,请查正修改");
                    et_code.setText(s.substring(0, 4));
                    et_code.setSelection(4);
                }
            }
        });
    }


    /**
     * Reached from the registration check's listener. It validates the raw, untrimmed text with
     * StringUtil.isMobileNO, unlike checkPhone, which trims the text and uses TimeUtils.isMobile.
     */
    public void getCode() {
        final String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输手机号");
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastUtils.showToast(this, "手机号不正确，无法获取验证码");
        } else {
            et_code.requestFocus();
            if (NetworkUtils.isNetworkConnected(this)) {
                StringRequest request = new StringRequest(Request.Method.POST, Config.getCode,
                        createAuthCodeReqSuccessListener(), createReqErrorListener()) {
                    // Volley calls getParams when building the POST body and sends these four
                    // values form-encoded. The phone value is captured as final from the outer
                    // method.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<>();
                        map.put("DeviceId", StudyApplication.deviceId);
                        map.put("Mobile", phone);
                        map.put("DeviceType", Config.DEVICE_TYPE);
                        map.put("Ip", StudyApplication.ip);
                        Log.d("AAA===", map.toString());
                        return map;
                    }
                };
                // A 7500 ms timeout with zero retries and a backoff multiplier of 1 means a
                // request that times out fails once and goes to the error listener.
                request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
                QuackVolley.getRequestQueue().add(request);
            } else {
                NetworkUtils.showNoNetWorkDlg(this);
            }
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA===", response);
                // MsgData.isOk decides success, and on success the raw response is parsed again
                // with JSONObject to pull Data.Code, with a parse failure only printed. A code of
                // 2 shows the server message, and other failure codes show nothing here.
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        codeEt = jsonObject.getJSONObject("Data").optString("Code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msgData.code == 2) {
                    ToastUtils.showToast(RegisterActivity.this, msgData.message);
                }
            }
        };
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                this.finish();
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked here, and checkPhone trims the text again and
                // validates its format.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请先输入手机号!");
                } else {
                    checkPhone();
                }
                break;
        }
    }

    private void checkPhone() {
        final String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写手机号");
        } else if (!TimeUtils.isMobile(phone)) {
            ToastUtils.showToast("手机号不正确，请查正修改！");
        } else {
            if (NetworkUtils.isNetworkConnected(this)) {
                StringRequest request = new StringRequest(Request.Method.GET, Config.teacher + "?mobile=" + phone,
                        createAuthCodeReqSuccessListenerCheck(), createReqErrorListener());
                request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
                QuackVolley.getRequestQueue().add(request);
            } else {
                NetworkUtils.showNoNetWorkDlg(this);
            }
        }
    }

    /**
     * 验证
     */
    private Response.Listener<String> createAuthCodeReqSuccessListenerCheck() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The number counts as registered only when both IsSuccess and Data are true.
                    // Any other reply, including IsSuccess false, starts the countdown and
                    // requests a code, while a body that is not JSON throws and does neither.
                    if (obj.optBoolean("IsSuccess") && obj.optBoolean("Data")) {
                        ToastUtils.showToast(RegisterActivity.this, "您的手机号已注册!");
                    } else {
                        // The timer starts before getCode, so the button is locked and counting
                        // even if getCode then stops at its own checks.
                        countDownTimer.start();
                        getCode();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * 下一步
     */
    public void onNext(View view) {
        final String phone = et_phone.getText().toString().trim();
        final String code = et_code.getText().toString().trim();
        // Checks run in order (empty phone, phone format, empty code), and only the first one that
        // fails is reported. The code's length and digits are not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写手机号");
        } else if (!TimeUtils.isMobile(phone)) {
            ToastUtils.showToast(this, "手机号不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(this, "请填写验证码");
        } else {
            //验证码
            checkCode(phone, code);
        }

    }

    /**
     * Success replaces this screen with CreatePasswordActivity, passing the REGISTER origin plus
     * the phone and code, and errors show the message from the callback. onStartLoading does
     * nothing.
     */
    private void checkCode(String phone, String code) {
        AlbumUtil.getInstance().checkCodeRegsiter(phone, code, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String tag) {
                Intent intent = new Intent(RegisterActivity.this, CreatePasswordActivity.class);
                intent.putExtra("from", CreatePasswordActivity.REGISTER);
                intent.putExtra("phone", phone);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
