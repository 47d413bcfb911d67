/*
 * Stand-in for okhttputils' request call: one GET through OkHttp 2, its answer handed to the
 * callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

/**
 * The stub builds only a GET with query parameters, headers and tag, and its execute takes only a
 * StringCallback, unlike okhttputils, whose RequestCall wraps any of its request kinds, POST
 * included, and takes any Callback.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(String url, Map<String, String> params, Map<String, String> headers, Object tag) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        request = builder.build();
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(request, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }
}
