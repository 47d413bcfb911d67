/*
 * Stand-in for okhttputils' string callback: the answer's body, or the failure.
 */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
