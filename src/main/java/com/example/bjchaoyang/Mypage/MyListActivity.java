/*
 * Subclasses supply title, path and show; onCreate inflates activity_my_list, sets the title bar,
 * gives the list a vertical layout and issues one GET with the shared device parameters and token,
 * passing the raw body to show.
 */
package com.example.bjchaoyang.Mypage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Base of the my-page list screens: a title bar over a list, filled from one GET.
 */
public abstract class MyListActivity extends BaseActivity {
    protected RecyclerView recyclerView;

    protected abstract String title();

    protected abstract String path();

    /** Shows the answer of path() in recyclerView. */
    protected abstract void show(String response);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before titleBar and findViewById, which look up views in it.
        setContentView(R.layout.activity_my_list);
        MyPageKit.titleBar(this, title());
        recyclerView = findViewById(R.id.my_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UrlParams.get(path()).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            // onError does nothing, so a failed request leaves the list empty with no message;
            // show alone decides what to do with non-200 answers.
            @Override
            public void onResponse(String response) {
                show(response);
            }
        });
    }
}
