/*
 * Bridges a web page to native screens: a WebView registers an instance, and page script calls
 * changeActivity to open a comment or video detail screen, or share4CYYX to open a share board for
 * a link. The usage value fixed at construction picks which screen changeActivity opens. The
 * constructor's Context starts those activities and, in share4CYYX, must also be the Activity that
 * hosts the share board and the listener's toasts.
 */
package com.example.bjchaoyang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.Fragment.DetailsCommentActivity;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.common.CommonUtils;
import com.example.bjchaoyang.common.SpecialChannelEnum;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class JavaScriptInterface {
    Context mContext;
    /**
     * Usage codes stored in mUsage; any other value, including the default 0, makes changeActivity
     * log and do nothing else.
     */
    public static final int COMMENT_DETAIL = 1;
    public static final int VIDEO_NEWS_DETAIL = 2;
    private int mUsage;

    public JavaScriptInterface(Context c) {
        mContext = c;
    }

    /**
     * usage is matched against COMMENT_DETAIL and VIDEO_NEWS_DETAIL in changeActivity. The
     * one-argument constructor leaves mUsage at 0.
     */
    public JavaScriptInterface(Context c, int usage) {
        mContext = c;
        this.mUsage = usage;
    }

    @JavascriptInterface
    public void changeActivity(String targetId) {
        Log.e("FFFFF", "targetId=" + targetId);
        // With mUsage 0 from the one-argument constructor, or any unlisted value, no case matches
        // and no activity starts.
        switch (mUsage) {
            case COMMENT_DETAIL:
                Intent intent1 = new Intent(mContext, DetailsCommentActivity.class);
                //需要把评论id传到详情里面
                intent1.putExtra("commentId", targetId);
                mContext.startActivity(intent1);
                break;
            case VIDEO_NEWS_DETAIL:
                Intent intent2 = new Intent(mContext, DetailsActivity.class);
                // targetId is inserted without encoding; for targetId 42 the URL is H5_BASE_HOST +
                // "/videoDetail.html?targetId=42&deviceType=" followed by the device type.
                String url = Urls.H5_BASE_HOST + "/videoDetail.html?targetId=" + targetId + "&deviceType=" + UrlParams.getDeviceType();


                intent2.putExtra("details", url);

                //把新闻的id传到详情里面
                intent2.putExtra("message_id", targetId);
                // Tags the opened detail with the SP special channel's code, passed as the
                // channelCode extra.
                intent2.putExtra("channelCode", SpecialChannelEnum.SP.getCode());
                mContext.startActivity(intent2);
                break;
        }

    }

    @JavascriptInterface
    public void share4CYYX(String targetId, String title, int count) {
        // The thumbnail is the share_img_bg drawable, converted to a Bitmap so UMImage can be
        // built from it.
        Bitmap bitmap = CommonUtils.drawableToBitmap(mContext.getResources().getDrawable(R.drawable.share_img_bg));
        UMImage image = new UMImage(mContext, bitmap);
        // targetId must already be a URL with a query string, since the extra parameters start
        // with & rather than ?; e.g. "p?id=1" becomes
        // "p?id=1&isappinstalled=0&deviceType=android".
        String url = targetId + "&isappinstalled=0&deviceType=android";
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        // The play count is shown as the description, so count 5 gives 播放量5.
        web.setDescription("播放量" + count);//描述
        // The Context given to the constructor must be an Activity, or this cast throws
        // ClassCastException. The page calls in on the WebView's bridge thread, so the share
        // board opens on the UI thread.
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ShareAction((Activity) mContext)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .open();
            }
        });
    }

    /**
     * Shared by every share board this instance opens; start and success are ignored, while
     * failure and cancel show a long toast through mContext.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();

        }
    };

}
