package com.example.bjchaoyang.Fragment;

import android.os.Bundle;

import com.example.bjchaoyang.JavaScriptInterface;
import com.example.bjchaoyang.base.WebActivity;

/**
 * A news detail page; its comments open DetailsCommentActivity through the JavaScript bridge.
 */
public class DetailsActivity extends WebActivity {
    /** The name the pages call the JavaScript bridge by. */
    public static final String JS_NAME = "android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("details"), "详情");
        webView.addJavascriptInterface(new JavaScriptInterface(this, JavaScriptInterface.COMMENT_DETAIL), JS_NAME);
    }
}
