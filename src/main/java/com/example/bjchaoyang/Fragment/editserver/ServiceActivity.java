/*
 * The service editor. onCreate first loads the user's top services into chosen, then loadAll lists
 * every service as a CheckBox that is checked when its id is in chosen. Checking and unchecking
 * boxes edits chosen, which is capped at MAX. save sends the ids as a comma-joined string and
 * closes the screen on code 200. chosen is the only state the callbacks share, and loadAll runs
 * only after the first request ends, so the checked marks are already known.
 */
package com.example.bjchaoyang.Fragment.editserver;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.ResultGson;
import com.example.bjchaoyang.GsonBean.fuwuGosn;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑服务: every service with the user's top services checked; up to four can be chosen, in the
 * order they are checked, and saved as the home tab's top services.
 */
public class ServiceActivity extends BaseActivity {
    /**
     * The cap applies when a box is checked, not to the list loaded from the server.
     */
    private static final int MAX = 4;
    private LinearLayout service_list;
    /** The chosen service ids, in order. */
    private final List<String> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        service_list = findViewById(R.id.service_list);
        findViewById(R.id.service_back).setOnClickListener(v -> finish());
        findViewById(R.id.service_save).setOnClickListener(v -> save());
        // The user's current services first, so that the full list can show them checked.
        UrlParams.get(Urls.TOP4_SERVICE).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the full list still loads, just with no box checked.
                loadAll();
            }

            @Override
            public void onResponse(String response) {
                fuwuGosn top = new Gson().fromJson(response, fuwuGosn.class);
                // A non-200 reply or missing data leaves chosen empty, and the full list then
                // loads unchecked.
                if (top.getCode() == 200 && top.getData() != null) {
                    for (fuwuGosn.DataBean bean : top.getData()) {
                        chosen.add(bean.getId());
                    }
                }
                // Runs after chosen is filled in both branches, so the checked state seen by
                // setChecked below is complete.
                loadAll();
            }
        });
    }

    private void loadAll() {
        UrlParams.get(Urls.ALL_SERVICE).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ServiceActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                fuwuGosn all = new Gson().fromJson(response, fuwuGosn.class);
                // On a bad code or no data the list stays empty and no message is shown.
                if (all.getCode() != 200 || all.getData() == null) {
                    return;
                }
                for (final fuwuGosn.DataBean bean : all.getData()) {
                    final CheckBox box = new CheckBox(ServiceActivity.this);
                    box.setText(bean.getServiceName());
                    box.setTextSize(16);
                    box.setPadding(0, 20, 0, 20);
                    // contains matches by id, so any service among the user's top services starts
                    // checked.
                    box.setChecked(chosen.contains(bean.getId()));
                    // CheckBox toggles its checked state before the click listener runs, so
                    // isChecked already gives the new state.
                    box.setOnClickListener(v -> {
                        // Unchecking removes the first matching id, which keeps the others in the
                        // order they were chosen.
                        if (!box.isChecked()) {
                            chosen.remove(bean.getId());
                        } else if (chosen.size() >= MAX) {
                            box.setChecked(false);
                            Toast.makeText(ServiceActivity.this, "最多选择四项服务", Toast.LENGTH_SHORT).show();
                        } else {
                            chosen.add(bean.getId());
                        }
                    });
                    service_list.addView(box);
                }
            }
        });
    }

    private void save() {
        // Ids are joined in chosen order, so the list [a, b, c] is sent as "a,b,c".
        UrlParams.get(Urls.SAVE_USER_SERVICE)
                .addParams("serviceIds", TextUtils.join(",", chosen))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ServiceActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Only code 200 closes the screen. Any other code keeps it open, with the user's
                // choices intact, so they can try again.
                if (new Gson().fromJson(response, ResultGson.class).getCode() == 200) {
                    finish();
                } else {
                    Toast.makeText(ServiceActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
