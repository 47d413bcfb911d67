package com.example.bjchaoyang.Fragment;

import android.os.Bundle;

import com.example.bjchaoyang.base.WebActivity;

/**
 * 活动详情: the activity page hd_web under the title hd_name.
 */
public class HDDetailsActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("hd_web"), getIntent().getStringExtra("hd_name"));
    }
}
