/*
 * Loads the page whose address arrives in the jishang_url extra; when the extra is missing,
 * showPage skips loading and only the title shows.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;

import com.example.bjchaoyang.base.WebActivity;

/**
 * 我的积分: the points page handed in "jishang_url".
 */
public class IntegralActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("jishang_url"), "我的积分");
    }
}
