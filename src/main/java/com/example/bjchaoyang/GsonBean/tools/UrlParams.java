package com.example.bjchaoyang.GsonBean.tools;

import android.content.Context;

import com.example.bjchaoyang.App;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

/**
 * The values every request sends: the saved login token, the device type and the device id.
 */
public class UrlParams {

    /**
     * The token LoginaActivity.configUserInfo saved, or the text "null" when logged out.
     */
    public static String getToken() {
        return App.getContext().getSharedPreferences("login_token", Context.MODE_PRIVATE).getString("token", "null");
    }

    public static String getDeviceType() {
        return "android";
    }

    public static String getDeviceId() {
        return DeviceUtils.getUniqueId(App.getContext());
    }

    /**
     * A GET of path (as Urls names it) carrying deviceType, deviceId and the accessToken header.
     */
    public static GetBuilder get(String path) {
        return OkHttpUtils.get().addParams("deviceType", getDeviceType())
                .addParams("deviceId", getDeviceId())
                .addHeader("accessToken", getToken())
                .url(Urls.APP_BASE_HOST + path);
    }
}
