/*
 * Shows a teacher's certification status and offers ways to submit or resubmit details, read help,
 * open messages or dial a number. onCreate binds the views, registers with EventBus, queries the
 * status with getState and asks MessageModel for the unread count. getState sends one Volley GET,
 * and its success listener either moves on to MainActivity when the teacher is certified or fills
 * in the status views. A pull-to-refresh or a RefreshInfoEvent resets flag and queries again.
 */
package com.belranix.studyhometeacher.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshInfoEvent;
import com.belranix.studyhometeacher.model.InfoState;
import com.belranix.studyhometeacher.netmodel.MessageModel;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

public class UnauthorizedActivity extends BaseActivity implements MessageModel.OnUnReadMessageNumListener {
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.barImage)
    ImageView barImage;

    @Bind(R.id.icon_ok)
    ImageView iconOk;
    @Bind(R.id.explain)
    TextView explain;
    @Bind(R.id.explain1)
    TextView explain1;

    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * These two views are looked up by hand in onCreate, not bound by ButterKnife.
     */
    private TextView tv_img_state;
    private TextView tv_state_w;

    /**
     * flag is set to true once the submitted tip dialog has shown. It is reset to false before
     * each refresh or event-driven query, so each of those queries can show the dialog again.
     */
    private Boolean flag = false;

    @Bind(R.id.unread_status)
    ImageView unreadStatus;
    @Bind(R.id.rl_help)
    RelativeLayout rl_help;

    /**
     * MessageModel reports the unread count back through this activity's two listener methods.
     */
    MessageModel messageModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unauthorized);
        // Binding has to come before any bound field is used, such as bar_title on the next line.
        ButterKnife.bind(this);
        bar_title.setText("身份认证");
        messageModel = new MessageModel();
        tv_state_w = (TextView) findViewById(R.id.tv_state_w);
        tv_img_state = (TextView) findViewById(R.id.tv_img_state);
        initRefesh();
        barImage.setVisibility(View.VISIBLE);
        barImage.setImageResource(R.drawable.ticon_home_mail);
        // Tapping the mail icon hides the unread dot immediately, before the message screen opens.
        barImage.setOnClickListener(v -> {
            unreadStatus.setVisibility(View.GONE);
            Intent messageIntent = new Intent(UnauthorizedActivity.this, MessageActivity.class);
            startActivity(messageIntent);
        });
        // Registering lets onEventMainThread receive RefreshInfoEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        // The status query and the unread-count request run independently, so their answers can
        // arrive in either order.
        getState();
        messageModel.getUnReadMessageNum(this);
    }

    private void initRefesh() {
        // The query starts 1000 ms after the pull, unless the screen has been left by then. The
        // spinner stops as soon as the request is queued, not when the response arrives.
        swipeRefreshLayout.setOnRefreshListener(() ->
                new Handler().postDelayed(() -> {
                    if (isFinishing()) {
                        return;
                    }
                    flag = false;
                    getState();
                    swipeRefreshLayout.setRefreshing(false);
                }, 1000));

    }

    public void onUploading(View view) {
        Intent intent = new Intent(this, CertificationAlbumActivity.class);
        startActivity(intent);
    }

    private String id;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onCall(View view) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void exit(View view) {
        finish();
    }

    @OnClick(R.id.rl_help)
    public void help(View view) {
        HtmlActivity.openHtmlActivity(this, Config.helpAndExplain, "帮助与说明");
    }


    public void onWriteInfo(View view) {
        Intent intent = new Intent(this, NewCertityActivity.class);
        // The "flag" extra is always false here. The field flag is only logged.
        intent.putExtra("flag", false);
        Log.d("flag==", String.valueOf(flag));
        startActivity(intent);
    }

    /**
     * flag is reset so that the submitted tip can appear again after the details change.
     */
    public void onEventMainThread(RefreshInfoEvent event) {
        flag = false;
        getState();
    }

    public void onHelp(View view) {
        HtmlActivity.openHtmlActivity(this, Config.helpAndExplain, "帮助与说明");
    }

    public void getState() {
        // When offline, no request is sent and a dialog is shown instead.
        if (NetworkUtils.isNetworkConnected(this)) {
            StringRequest request;
            // teacherId is sent empty, and the teacher is identified by the token query parameter.
            // Each call builds fresh listeners.
            request = new StringRequest(Request.Method.GET, Config.teacher + "?teacherId=&token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener());

            // There is a 7.5 s timeout and zero retries, so the first timeout or failure goes
            // straight to the error listener. The backoff multiplier never applies.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(UnauthorizedActivity.this);
        }
    }

    private void showTipsDialog() {
        // The empty handler on the close button just lets the dialog dismiss itself.
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("您的资料提交成功，已进入审核流程。")
                .setNegativeButton("关闭", (dialog, which) -> {
                })
                .show();
    }

    /**
     * When isSuccess is false, data is null or the screen is finishing, nothing changes, including
     * the stored "isCertify" flag. Otherwise the flag is saved before any branch runs, so later
     * code sees it even after this screen finishes.
     */
    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return response -> {
            Log.d("response==", response);
            // A pull's answer can come after the teacher has left this screen with back.
            if (isFinishing()) {
                return;
            }
            // The cases are: certified leads to MainActivity; details added with a fail reason are
            // shown as rejected; details added without a reason are shown as submitted; anything
            // else is shown as not submitted.
            InfoState infoState = JsonUtil.fromJsonToObj(response, InfoState.class);
            if (infoState.isIsSuccess() && infoState.getData() != null) {
                Prefs.putBoolean("isCertify", infoState.getData().isIsCertify());
                if (infoState.getData().isIsCertify()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so back from MainActivity does not return here.
                    finish();
                } else {
                    if (infoState.getData().isIsAddCertifyInfo()) {
                        // A non-empty fail reason marks a rejected submission. The reason is
                        // passed through Html.fromHtml, so any markup in it is rendered.
                        if (!StringUtil.isEmpty(infoState.getData().getFailReason())) {
                            String s = "失败原因:" + infoState.getData().getFailReason();
                            explain1.setVisibility(View.VISIBLE);
                            explain1.setText("身份认证失败");
                            explain.setText(Html.fromHtml(s));
                            tv_state_w.setText("重新提交");
                            iconOk.setVisibility(View.GONE);
                            tv_state_w.setTextColor(getResources().getColor(R.color.red_text));
                        } else {
                            // INVISIBLE keeps the view's space in the layout, where GONE would
                            // collapse it.
                            explain1.setVisibility(View.INVISIBLE);
                            tv_state_w.setText("已提交");
                            tv_state_w.setTextColor(getResources().getColor(R.color.cyan));
                            // The dialog shows only while flag is false, so at most once between
                            // resets.
                            if (!flag) {
                                showTipsDialog();
                                flag = true;
                            }
                            explain.setText("资料提交成功\n\n 工作人员会在 1-2 工作日内给您审核!");
                            iconOk.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // This branch leaves explain, explain1 and iconOk as they were before,
                        // whether set by the layout or by an earlier response.
                        tv_state_w.setText("未提交");
                        tv_state_w.setTextColor(getResources().getColor(R.color.red_text));
                    }
                }
            }
        };
    }

    @Override
    public void onUnReadMessageNumSuccess(int num) {
        Log.d("num===", String.valueOf(num));
        // unreadStatus is null before binding, so the count callback is ignored if it arrives
        // then.
        if (unreadStatus != null) {
            // A count of zero or less hides the dot. For example, 3 shows it and 0 hides it.
            if (num > 0) {
                unreadStatus.setVisibility(View.VISIBLE);
            } else {
                unreadStatus.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnReadMessageNumFailure(String msg) {
        // The application context lets the toast show even if this screen is gone.
        ToastUtils.showToast(StudyApplication.getInstance(), msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving this screen with back clears the stored login token
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Prefs.putString("token", null);
                break;

        }
        // The key still goes to the superclass, so back keeps its usual behaviour after the token
        // is cleared.
        return super.onKeyDown(keyCode, event);
    }
}
