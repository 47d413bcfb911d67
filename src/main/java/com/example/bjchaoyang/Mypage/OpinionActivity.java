/*
 * Each tap on opinion_submit builds a fresh body from the trimmed text and posts it; the answer
 * callback toasts msg and finishes the activity only for code 200, so a rejected submission keeps
 * the text for another try.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.JsonObject;

/**
 * 意见反馈: posts the text ("content"), toasts the server's msg and closes on 200.
 */
public class OpinionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        MyPageKit.titleBar(this, "意见反馈");
        final EditText opinion_text = findViewById(R.id.opinion_text);
        findViewById(R.id.opinion_submit).setOnClickListener(v -> {
            JsonObject body = new JsonObject();
            // Trimming can leave an empty string, which is still sent; any check is left to the
            // server.
            body.addProperty("content", opinion_text.getText().toString().trim());
            MyPageKit.post(OpinionActivity.this, Urls.FEEDBACK_ADD, body, answer -> {
                Toast.makeText(OpinionActivity.this, answer.getMsg(), Toast.LENGTH_SHORT).show();
                if (answer.getCode() == 200) {
                    finish();
                }
            });
        });
    }
}
