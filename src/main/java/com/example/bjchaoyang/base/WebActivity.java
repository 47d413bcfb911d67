package com.example.bjchaoyang.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.bjchaoyang.R;

/**
 * Base of the screens that show one web page under a title, with a back control.
 */
public class WebActivity extends BaseActivity {
    protected WebView webView;

    /**
     * Shows url in the page's WebView, with JavaScript on, under title (none when null).
     */
    protected void showPage(String url, String title) {
        setContentView(R.layout.activity_web);
        findViewById(R.id.my_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.my_title)).setText(title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
