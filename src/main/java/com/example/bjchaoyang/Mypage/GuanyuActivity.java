/*
 * Loads the page whose address arrives in the about_url extra; with no extra, showPage sets the
 * title and loads nothing.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;

import com.example.bjchaoyang.base.WebActivity;

/**
 * 关于: the about page handed in "about_url".
 */
public class GuanyuActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("about_url"), "关于");
    }
}
