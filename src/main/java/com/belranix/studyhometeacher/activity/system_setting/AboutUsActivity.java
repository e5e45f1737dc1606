/*
 * Opens the about page by handing HtmlActivity its URL and title.
 */
package com.belranix.studyhometeacher.activity.system_setting;

import android.os.Bundle;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.activity.HtmlActivity;

/**
 * 关于我们: the Config.aboutUs page.
 */
public class AboutUsActivity extends HtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are put on the intent before super.onCreate, so they are already there when
        // the parent's onCreate runs.
        getIntent().putExtra("url", Config.aboutUs).putExtra("title", "关于我们");
        super.onCreate(savedInstanceState);
    }
}
