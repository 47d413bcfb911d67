/*
 * Fetches the user's messages through MyListActivity, parses them as MyMsgGson and shows them with
 * an adapter written inline over the parsed list, one item_my_msg row per message.
 */
package com.example.bjchaoyang.Mypage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.MyMsgGson;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的消息: the user's messages (title, time, content).
 */
public class MessageActivity extends MyListActivity {

    @Override
    protected String title() {
        return "我的消息";
    }

    @Override
    protected String path() {
        return Urls.MY_MSG;
    }

    @Override
    protected void show(String response) {
        MyMsgGson gson = new Gson().fromJson(response, MyMsgGson.class);
        final List<MyMsgGson.DataBean> data = gson.getData();
        // Only code 200 with a data array reaches the adapter; anything else leaves the list
        // empty.
        if (gson.getCode() != 200 || data == null) {
            return;
        }
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_msg, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated row; binding looks up the views itself instead of caching them in the
                // holder.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            // Sets all three texts from item i on every bind, so a reused row never keeps a
            // previous message's text.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                ((TextView) holder.itemView.findViewById(R.id.msg_title)).setText(data.get(i).getTitle());
                ((TextView) holder.itemView.findViewById(R.id.msg_time)).setText(data.get(i).getTime());
                ((TextView) holder.itemView.findViewById(R.id.msg_content)).setText(data.get(i).getContent());
            }

            @Override
            public int getItemCount() {
                // An empty data list gives zero rows.
                return data.size();
            }
        });
    }
}
