/*
 * Opens the help page by handing HtmlActivity its URL and title.
 */
package com.belranix.studyhometeacher.activity.system_setting;

import android.os.Bundle;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.activity.HtmlActivity;

/**
 * 帮助: the Config.faq page.
 */
public class HelpActivity extends HtmlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are set before super.onCreate, so they are already on the intent when
        // HtmlActivity's onCreate runs.
        getIntent().putExtra("url", Config.faq).putExtra("title", "帮助");
        super.onCreate(savedInstanceState);
    }
}
