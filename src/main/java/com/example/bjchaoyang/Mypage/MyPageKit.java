/*
 * Gathers two helpers for the my-page screens: titleBar wires a title and a back control that
 * finishes the activity, and post sends a JSON body with the saved token and device fields, then
 * hands the parsed ResultGson to a Done callback on the UI thread.
 */
package com.example.bjchaoyang.Mypage;

import android.app.Activity;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.ResultGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * What the my-page screens share: the title bar (my_title_bar) and a JSON POST with the
 * accessToken header and the device parameters.
 */
class MyPageKit {

    /**
     * Receives the parsed answer of a post; it runs only when the server answered.
     */
    interface Done {
        void run(ResultGson answer);
    }

    static void titleBar(final Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.my_title)).setText(title);
        activity.findViewById(R.id.my_back).setOnClickListener(v -> activity.finish());
    }

    /**
     * Posts body (plus deviceType and deviceId) as JSON; done gets the answer on the main thread.
     */
    static void post(final Activity activity, String path, JsonObject body, final Done done) {
        // These fields are added to the caller's own JsonObject, so the object passed in comes
        // back changed.
        body.addProperty("deviceType", UrlParams.getDeviceType());
        body.addProperty("deviceId", UrlParams.getDeviceId());
        Request request = new Request.Builder()
                .url(Urls.APP_BASE_HOST + path)
                .addHeader("accessToken", UrlParams.getToken())
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toString()))
                .build();
        // enqueue runs the call off the main thread; onFailure is empty, so on a network error
        // done is never called.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final ResultGson answer = new Gson().fromJson(response.body().string(), ResultGson.class);
                // OkHttp calls onResponse on a background thread, so done is posted to the UI
                // thread, where it can touch views and show toasts.
                activity.runOnUiThread(() -> done.run(answer));
            }
        });
    }
}
