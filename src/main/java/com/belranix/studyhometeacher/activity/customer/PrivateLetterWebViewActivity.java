/*
 * Shows the parent chat as a web page instead of a native list. initView reads the parent and type
 * from the extras and titles the bar by type. It then loads the chat URL built from the app token,
 * the stored teacher id and the parent id. A WebViewClient watches followed links and turns one to
 * a page named a.html into opening the native customer detail screen. Other links load in the web
 * view as usual.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.view.MyWebView;
import com.pixplicity.easyprefs.library.Prefs;

public class PrivateLetterWebViewActivity extends NewBaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.webView)
    MyWebView webView;
    private String parentId;
    private String teacherId;
    private int typeId;//1：正式2：关注者3：未关注者

    @Override
    public int initLoadResId() {
        return R.layout.activity_private_letter_web_view;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentId = bundle.getString("parentId");
            // A missing "type" extra leaves typeId at 0, which titles the bar the same way as type
            // 3.
            typeId = bundle.getInt("type");
        }
        teacherId = Prefs.getString("tId", "");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkBox.setVisibility(View.GONE);
        initBar();
        if (typeId == 1) {
            insureBar.setTitle("正式客户");
        } else if (typeId == 2) {
            insureBar.setTitle("关注者");
        } else {
            insureBar.setTitle("未关注者");
        }
        // cId is sent empty, and the other values are joined into the query as they are.
        String url = Config.CHAT_URL + "?token=" + StudyApplication.getToken() + "&tId=" + teacherId + "&cId=&parentId=" + parentId;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持JavaScript;
        //重写WenViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("用户单击超连接", url);
                if (url.contains("/")) {
                    String[] split = url.split("/");
                    if (split != null) {
                        // Only the text after the last slash is compared. A link ending in
                        // /chat/a.html matches, but one ending in a.html?x=1 does not. A match
                        // returns true, so the web view does not load that link itself.
                        String aHtml = split[split.length - 1];
                        if ("a.html".equals(aHtml)) {
                            startIntent();
                            return true;
                        }
                    }
                }
                // Any other link falls back to the default WebViewClient behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }


        });
    }

    private void startIntent() {
        Bundle bundle = new Bundle();
        bundle.putString("parentId", parentId);
        // Type 3 is sent to the detail screen as 2, the same mapping as in
        // PrivateLetterActivity.onClick.
        if (typeId == 3) {
            bundle.putInt("typeId", 2);
        } else {
            bundle.putInt("typeId", typeId);
        }
        IntentUtils.startNewIntentBundle(this, bundle, NewCustomerDetailActivity.class);
    }
}
