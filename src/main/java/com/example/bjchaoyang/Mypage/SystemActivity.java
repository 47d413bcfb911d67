/*
 * Reads the user's push setting with a GET, sets the switch from it, and only then attaches the
 * change listener, so each later toggle posts its new state and toasts the answer's msg.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.UserDateBean;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 系统设置: the push switch shows the user's saved state and posts each change ("status" 1 or 0).
 */
public class SystemActivity extends BaseActivity {
    /**
     * Kept as a field so the GET callback can reach it after onCreate returns.
     */
    private Switch push_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system);
        MyPageKit.titleBar(this, "系统设置");
        push_switch = findViewById(R.id.push_switch);
        UrlParams.get(Urls.DETAIL_USER_INFO).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                UserDateBean gson = new Gson().fromJson(response, UserDateBean.class);
                // With a non-200 answer the switch keeps its layout default, yet the listener
                // below is still attached.
                if (gson.getCode() == 200) {
                    push_switch.setChecked(gson.getData().isPush());
                }
                // Listening starts after the saved state is shown, so showing it posts nothing.
                push_switch.setOnCheckedChangeListener((button, checked) -> {
                    JsonObject body = new JsonObject();
                    body.addProperty("status", checked ? 1 : 0);
                    // If the post fails, no toast appears and the switch stays in its new
                    // position.
                    MyPageKit.post(SystemActivity.this, Urls.PUSH_SWITCH, body,
                            answer -> Toast.makeText(SystemActivity.this, answer.getMsg(), Toast.LENGTH_SHORT).show());
                });
            }
        });
    }
}
