/*
 * One shared instance reads the saved avatar from the login_img preferences and clears login data:
 * clear removes only the token key from login_token, while clearHeader empties every key in
 * login_img and login_name.
 */
package com.example.bjchaoyang.GsonBean.tools;

import android.content.Context;

import com.example.bjchaoyang.App;

/**
 * Reads and clears the login data that LoginaActivity.configUserInfo saves.
 */
public class SpUtils {
    private static SpUtils mInstance = new SpUtils();

    public static SpUtils getInstance() {
        return mInstance;
    }

    /**
     * Returns null when no avatar was saved, since null is the default passed to getString.
     */
    public String getLoginImg() {
        return App.getContext().getSharedPreferences("login_img", Context.MODE_PRIVATE).getString("loginimg", null);
    }

    public void clear(Context context) {
        context.getSharedPreferences("login_token", Context.MODE_PRIVATE).edit().remove("token").commit();
    }

    public void clearHeader(Context context) {
        context.getSharedPreferences("login_img", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("login_name", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
