/*
 * Stand-in for okhttputils' GET builder: params become the query string, headers are sent as given.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder {
    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public GetBuilder addHeader(String key, String val) {
        headers.put(key, val);
        return this;
    }

    /** Marks the call so that OkHttpUtils.cancelTag(tag) cancels it. */
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, params, headers, tag);
    }
}
