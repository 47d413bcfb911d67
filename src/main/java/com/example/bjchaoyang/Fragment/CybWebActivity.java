package com.example.bjchaoyang.Fragment;

import android.os.Bundle;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.WebActivity;

/**
 * The multimedia page; its videos open DetailsActivity and are shared through the JavaScript bridge.
 */
public class CybWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("pageUrl"), getIntent().getStringExtra("title"));
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.VIDEO_NEWS_DETAIL), DetailsActivity.JS_NAME);
    }
}
