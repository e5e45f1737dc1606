/*
 * Teacher login screen. It shows an auto-playing banner of six bundled images, prefills the last
 * saved phone number and limits the phone field to 11 characters. On login it sends the
 * credentials with device details through VolleyRequest. A successful reply stores the token,
 * phone and teacher id in Prefs, then opens MainActivity or UnauthorizedActivity depending on
 * whether the account is enabled. Login success does not finish this screen; it finishes itself
 * when a CloseEvent arrives on the EventBus, so it must stay registered from onCreate to
 * onDestroy.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.CloseEvent;
import com.belranix.studyhometeacher.model.BasicInfo;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.request.VolleyInterface;
import com.belranix.studyhometeacher.request.VolleyRequest;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.AndroidBug5497Workaround;
import com.belranix.studyhometeacher.utils.BannerAnimetion;
import com.belranix.studyhometeacher.utils.GlideImageLoader;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.pixplicity.easyprefs.library.Prefs;
import com.umeng.analytics.MobclickAgent;
import com.xw.repo.XEditText;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends FragmentActivity {

    @Bind(R.id.et_password)
    XEditText et_password;
    @Bind(R.id.et_user_name)
    XEditText et_user_name;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Filled in initBanner with a copy of image, in the same order, and handed to the banner.
     */
    private List<?> images;
    /**
     * Six drawable ids, shown by the banner in this order.
     */
    Integer[] image = new Integer[]{R.drawable.loginbg_01,
            R.drawable.loginbg_02,
            R.drawable.loginbg_03,
            R.drawable.loginbg_04,
            R.drawable.loginbg_05,
            R.drawable.loginbg_06,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initBanner and init, because both use the bound banner and edit
        // fields.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEventMainThread below only receives
        // events while this registration holds.
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);

        // 4.4 及以上: 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Prefs.getString("token", null);

        initBanner();
        init();
    }

    private void initBanner() {
        // Arrays.asList only wraps the Integer array, so its contents are copied into a separate
        // ArrayList before going to the banner.
        List<Integer> list = Arrays.asList(image);
        images = new ArrayList<Integer>(list);
        banner.setBannerStyle(0);
        banner.setBannerAnimation(BannerAnimetion.class);
        banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-play runs only while the activity is started; onStop halts it again.
        banner.startAutoPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the page-end and pause calls in onPause, using the class's simple name as the
        // page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the default bus keeps a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Runs on the main thread for each CloseEvent posted to the default bus. Since login success
     * does not call finish, this is the path by which the screen closes itself.
     */
    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    /**
     * 初始化页面
     */
    private void init() {
        // With the empty default, a first run leaves the field blank. A phone saved by an earlier
        // successful login is prefilled, and focus moves to the password.
        String phone = Prefs.getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            et_user_name.setText(phone);
            et_password.requestFocus();
        }

        et_user_name.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String toString) {
                // For example, pasting 12 digits keeps the first 11, writes them back and puts the
                // cursor at the end; setText notifies this watcher again with the shortened text.
                if (toString.length() > 11) {
                    ToastUtils.showToast("手机号最大不超过11位");
                    String s = toString.substring(0, 11);
                    et_user_name.setText(s);
                    et_user_name.setSelection(11);
                } else if (toString.length() == 11) {
                    // Only a complete 11-character number is checked here; the toast warns, but
                    // the text is left in place.
                    if (!StringUtil.isMobileNO(toString)) {
                        ToastUtils.showToast("手机号错误，请查正修改");
                        et_user_name.setSelection(11);
                    }
                }
            }
        });
    }

    /**
     * Checks the fields, then sends the login request only if the device reports a network
     * connection. Each failed check shows a toast and returns before any request is made.
     */
    public void login(View view) {
        final String phone = et_user_name.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请填写手机号");
            return;
        } else if (phone.length() == 11 && !TimeUtils.isMobile(phone)) {
            ToastUtils.showToast(this, "手机号不正确");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }

        // 设备标识与设备类型
        JSONObject jsonObejct = new JSONObject();
        try {
            // The JSON body carries only the device id and type; the phone and password travel in
            // the query string.
            jsonObejct.put("DeviceId", StudyApplication.deviceId);
            jsonObejct.put("DeviceType", Config.DEVICE_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uri.encode escapes characters such as & or = in the password, so the query always keeps
        // exactly two parameters.
        String url = Config.teacherAccount + "?mobile=" + Uri.encode(phone) + "&password=" + Uri.encode(password);
        if (NetworkUtils.isNetworkConnected(this)) {
            VolleyRequest.RequestPostJson(this, url, "",
                    jsonObejct
                    , new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                        @Override
                        public void onSuccessfullyListener(String result) {
                            // The answer can come after the teacher has left with back.
                            if (isFinishing()) {
                                return;
                            }
                            // fromJson parses the raw reply into MsgData with BasicInfo as its
                            // data. isDataOk then decides between storing the session and showing
                            // the server's message.
                            MsgData<BasicInfo> msgData = MsgData.fromJson(result, BasicInfo.class);
                            if (msgData.isDataOk()) {
                                //清空密码
                                et_password.setText("");
                                // The token goes both to StudyApplication for this process and to
                                // Prefs. The phone saved here is what init prefills next time.
                                StudyApplication.setToken(msgData.data.getToken());
                                Prefs.putString("token", msgData.data.getToken());
                                Prefs.putString("phone", phone);
                                Prefs.putString("tId", msgData.data.getId());

                                // Enabled accounts set isCertify and go to MainActivity. Others go
                                // to UnauthorizedActivity with the teacher id as the extra "id".
                                if (msgData.data.isEnable()) {
                                    Prefs.putBoolean("isCertify", true);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, UnauthorizedActivity.class);
                                    intent.putExtra("id", msgData.data.getId());
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast(LoginActivity.this, msgData.message);
                            }
                        }

                        @Override
                        public void onErrorListener(VolleyError error) {
                            // Every Volley error gets the same generic toast. The fields keep
                            // their values, so the teacher can try again.
                            ToastUtils.showToast(LoginActivity.this, "登录失败，请稍后重试");
                        }
                    });
        } else {
            // No request is made without a connection, and the entered values stay in place.
            ToastUtils.showToast(this, "网络不可用，请检查网络连接");
        }

    }

    /**
     * The generated binder also wires both ids and forwards debounced clicks here.
     */
    @OnClick({R.id.tv_find_password, R.id.tv_regirste})
    public void onClick(View view) {
        // Any other view id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_find_password://找回密码
                Intent intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_regirste://注册
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
