package com.belranix.studyhometeacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;

/**
 * 网页: shows one page in a WebView under a title bar with back and the given title.
 */
public class HtmlActivity extends BaseActivity {

    public static void openHtmlActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ((TextView) findViewById(R.id.bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.go_back).setOnClickListener(v -> finish());
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
