/*
 * Final screen of course creation: shows a success message and offers to share a web page link to
 * WeChat or to return to the main screen. initView creates the WeChat API handle and renders the
 * HTML message. The share buttons call shareType with a scene number, which builds a webpage
 * message around Config.dynamicDetailUrl and sends it only when WeChat is installed and supports
 * the API.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 提交成功
 */
public class AddLessonPlanSucessActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_add_success_des)
    TextView tvAddSuccessDes;
    @Bind(R.id.back)
    ImageView back;
    private String cId;

    /**
     * Created in initView; shareType uses it, so shares work only after initView has run.
     */
    private IWXAPI api;
    private static final int THUMB_SIZE = 150;


    /**
     * Rendered through Html.fromHtml, so the br tags become line breaks.
     */
    private String str = "<br><br>课程建立成功了！<br>家长可以在本平台报名购买了！<br>";

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hidden, so the header offers no way back into the creation steps.
        back.setVisibility(View.GONE);
        title.setText(getString(R.string.create_course));
        tvAddSuccessDes.setText(Html.fromHtml(str));
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_plan_sucess;
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
        }
    }
    @OnClick({R.id.tv_share_friend, R.id.tv_share_juan, R.id.btn_back_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_friend:
                // Scene 0 is the WeChat chat session and 1 the timeline, matching the SDK's scene
                // constants.
                shareType(0);
                break;
            case R.id.tv_share_juan:
                shareType(1);
                break;
            case R.id.btn_back_home:
                IntentUtils.startIntent(AddLessonPlanSucessActivity.this, MainActivity.class);
                // Finishing after starting MainActivity removes this screen from the back stack.
                finish();
                break;
        }
    }

    private void shareType(int mTargetScene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Config.dynamicDetailUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = mTargetScene;
            api.sendReq(req);
        } else {
            ToastUtils.showToast("您还没有安装微信或微信版本过低");
        }
    }

    private String buildTransaction(final String type) {
        // Prefixes the type to the current time in milliseconds, e.g. "webpage" at 1234 ms gives
        // "webpage1234"; a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
