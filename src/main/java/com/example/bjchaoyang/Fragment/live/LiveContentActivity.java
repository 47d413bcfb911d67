/*
 * Shows one live stream whose "id" extra comes from the intent. onCreate binds the views and
 * requests its details. The response sets the name, a status label and the cover, and starts the
 * stream when there is a URL. onDestroy stops playback before the activity goes.
 */
package com.example.bjchaoyang.Fragment.live;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.bjchaoyang.GsonBean.LiveDetailGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 直播详情: loads the live stream whose id it is handed, shows its name, status and cover and
 * plays its stream.
 */
public class LiveContentActivity extends BaseActivity {
    private TextView live_name, live_status;
    private ImageView live_cover;
    private VideoView live_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_content);
        findViewById(R.id.my_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.my_title)).setText("直播");
        live_name = findViewById(R.id.live_name);
        live_status = findViewById(R.id.live_status);
        live_cover = findViewById(R.id.live_cover);
        live_video = findViewById(R.id.live_video);
        // The id comes from the launching intent's "id" extra, and it is the only parameter added
        // here.
        UrlParams.get(Urls.LIVE_DETAIL)
                .addParams("id", getIntent().getStringExtra("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                live_name.setText("加载失败");
            }

            @Override
            public void onResponse(String response) {
                LiveDetailGson gson = new Gson().fromJson(response, LiveDetailGson.class);
                // On a non-200 code or no data, the server's message takes the place of the name
                // and nothing else is filled in.
                if (gson.getCode() != 200 || gson.getData() == null) {
                    live_name.setText(gson.getMsg());
                    return;
                }
                LiveDetailGson.DataBean live = gson.getData();
                live_name.setText(live.getLiveName());
                // Status 1 shows 直播中 and 2 shows 未开始. Every other value, including 0, shows 往期直播.
                if (live.getLiveStatus() == 1) {
                    live_status.setText("直播中");
                } else if (live.getLiveStatus() == 2) {
                    live_status.setText("未开始");
                } else {
                    live_status.setText("往期直播");
                }
                GlideUtil.getInstance().intoDefault(LiveContentActivity.this, live.getCoverUrl(), live_cover);
                // With a null or empty stream URL nothing plays and the cover stays visible.
                if (!TextUtils.isEmpty(live.getStreamUrl())) {
                    // The cover stays over the video until the stream is ready.
                    live_video.setOnPreparedListener(mp -> live_cover.setVisibility(View.GONE));
                    live_video.setVideoURI(Uri.parse(live.getStreamUrl()));
                    live_video.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the stream before the activity is torn down, so playback does not outlive the
        // screen.
        live_video.stopPlayback();
        super.onDestroy();
    }
}
