/*
 * Fetches one comment by the "commentId" extra and shows it with its replies. onCreate sets up the
 * title bar and sends the request. The response callback fills the main comment's view, then
 * inflates one reply row per reply and appends it. fill is shared by the main comment and every
 * reply, so both layouts must use the same four view ids.
 */
package com.example.bjchaoyang.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bjchaoyang.GsonBean.CommentDetailGson;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.base.BaseActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * A comment (extra "commentId") with the replies under it.
 */
public class DetailsCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_comment);
        // The back button in the shared title bar just closes the screen.
        findViewById(R.id.my_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.my_title)).setText("评论详情");
        // The comment id comes straight from the launching intent's "commentId" extra.
        UrlParams.get(Urls.TARGET_COMMENT_DETAIL)
                .addParams("commentId", getIntent().getStringExtra("commentId")).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                CommentDetailGson gson = new Gson().fromJson(response, CommentDetailGson.class);
                // Any code other than 200 shows the server's message and leaves the views
                // unfilled.
                if (gson.getCode() != 200) {
                    Toast.makeText(DetailsCommentActivity.this, gson.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                CommentDetailGson.DataBean data = gson.getData();
                // The main comment and the replies go through the same fill method, so only the
                // layout differs between them.
                fill(findViewById(R.id.comment_main), data);
                LinearLayout replies = findViewById(R.id.comment_replies);
                // Replies are added in the order the server returns them, one inflated row each.
                for (CommentDetailGson.DataBean reply : data.getReplies()) {
                    // Inflated against the container with attachToRoot false, so the row takes its
                    // layout params from the LinearLayout, and addView below attaches it.
                    View row = LayoutInflater.from(DetailsCommentActivity.this).inflate(R.layout.item_comment_reply, replies, false);
                    fill(row, reply);
                    replies.addView(row);
                }
            }
        });
    }

    /**
     * Looks up the header image, name, time and content views inside the given view, so it works
     * on any view with those four ids.
     */
    private void fill(View view, CommentDetailGson.DataBean comment) {
        GlideUtil.getInstance().intoDefault(this, comment.getHeaderUrl(), (ImageView) view.findViewById(R.id.comment_header));
        ((TextView) view.findViewById(R.id.comment_name)).setText(comment.getNickName());
        ((TextView) view.findViewById(R.id.comment_time)).setText(comment.getCreateTime());
        ((TextView) view.findViewById(R.id.comment_content)).setText(comment.getContent());
    }
}
