/*
 * Loads the user's details with a GET and fills the nickname field, phone text and avatar; the
 * save button posts the current nickname through MyPageKit.post and toasts the answer's msg. The
 * load and the save are independent, so a save tapped before the load finishes posts whatever the
 * field holds then.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
 * 个人资料: avatar, nickname and telephone; the nickname is editable and saved ("nickName").
 */
public class PersonalDataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        MyPageKit.titleBar(this, "个人资料");
        final ImageView personal_avatar = findViewById(R.id.personal_avatar);
        final EditText personal_nickname = findViewById(R.id.personal_nickname);
        final TextView personal_phone = findViewById(R.id.personal_phone);
        UrlParams.get(Urls.DETAIL_USER_INFO).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                UserDateBean bean = new Gson().fromJson(response, UserDateBean.class);
                // On any non-200 code the views keep their layout defaults and no avatar is
                // loaded.
                if (bean.getCode() != 200) {
                    return;
                }
                personal_nickname.setText(bean.getData().getNickName());
                personal_phone.setText(bean.getData().getTelephone());
                // TextUtils.isEmpty treats null and empty alike, so both fall back to the
                // default_header picture.
                if (!TextUtils.isEmpty(bean.getData().getHeaderUrl())) {
                    Glide.with(PersonalDataActivity.this).load(bean.getData().getHeaderUrl()).into(personal_avatar);
                } else {
                    Glide.with(PersonalDataActivity.this).load(R.mipmap.default_header).into(personal_avatar);
                }
            }
        });
        // Each tap sends another post; nothing stops repeated taps while one is pending.
        findViewById(R.id.personal_save).setOnClickListener(v -> {
            JsonObject body = new JsonObject();
            // Only the nickname is sent; the phone and avatar are shown but not saved from here.
            body.addProperty("nickName", personal_nickname.getText().toString().trim());
            MyPageKit.post(PersonalDataActivity.this, Urls.EDIT_USER_INFO, body,
                    answer -> Toast.makeText(PersonalDataActivity.this, answer.getMsg(), Toast.LENGTH_SHORT).show());
        });
    }
}
