package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the chat page, placed in layouts by its class name.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
