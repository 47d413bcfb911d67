package com.example.bjchaoyang.Fragment.server;

import android.os.Bundle;

import com.example.bjchaoyang.base.WebActivity;

/**
 * 服务页面: the service page serverweburl under the title servername.
 */
public class ServiceWebActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra("serverweburl"), getIntent().getStringExtra("servername"));
    }
}
