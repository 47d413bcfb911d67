package com.example.bjchaoyang.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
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

    /**
     * Opens a news item as the home tab's news taps do: newsType 1 the article, 2 the gallery.
     */
    public static Intent intentFor(Context context, MessageListGson.DataBean news) {
        Intent intent = new Intent(context, DetailsActivity.class);
        String id = news.getId();
        switch (news.getNewsType()) {
            case 1:
                intent.putExtra("details", Urls.H5_BASE_HOST + "/zixunDetail.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType());
                break;
            case 2:
                intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType() + "&newsType=2&currentIndex=0");
                break;
        }
        intent.putExtra("message_id", id);
        return intent;
    }
}
