/*
 * Stand-in for the okhttputils library (no registry serves it): the GET builder, its call and the
 * string callback that the app uses, done by the real OkHttp 2 and delivered on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.builder.GetBuilder;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Cancels the calls that were started with this tag.
     */
    public void cancelTag(Object tag) {
        client.cancel(tag);
    }
}
