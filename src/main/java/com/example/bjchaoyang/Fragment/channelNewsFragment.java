/*
 * One news channel page. onCreateView sets up a vertical list and requests the latest news for the
 * "channelCode" argument. A successful response builds a MessageListAdapter over the returned
 * list, and a tap opens DetailsActivity.intentFor for that news item, which picks the article or
 * gallery page by newsType.
 */
package com.example.bjchaoyang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Adapter.news.MessageListAdapter;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * One page of messageFragment: the news of the channel in the "channelCode" argument.
 */
public class channelNewsFragment extends Fragment {
    private RecyclerView recyclerView_channel_news;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_news, container, false);
        recyclerView_channel_news = view.findViewById(R.id.recyclerView_channel_news);
        recyclerView_channel_news.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The fragment must be created with an arguments bundle that holds "channelCode", because
        // getArguments is read without a null check.
        News(getArguments().getString("channelCode"));
        return view;
    }

    private void News(String channelCode) {
        // The channel code is the only parameter added here. Other parameters are whatever
        // UrlParams.get supplies.
        UrlParams.get(Urls.LATEST_NEWS)
                .addParams("channelCode", channelCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                MessageListGson messageListGson = new Gson().fromJson(response, MessageListGson.class);
                final List<MessageListGson.DataBean> data = messageListGson.getData();
                // The adapter is set only for code 200 with a non-null list. Otherwise the page
                // stays empty.
                if (messageListGson.getCode() == 200 && data != null) {
                    MessageListAdapter messageListAdapter = new MessageListAdapter(data, getContext());
                    recyclerView_channel_news.setAdapter(messageListAdapter);
                    messageListAdapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                        @Override
                        public void OnClickListion(View view, int position) {
                            // Tapped positions index into the same data list the adapter shows, so
                            // the intent is built for the tapped news item.
                            startActivity(DetailsActivity.intentFor(getContext(), data.get(position)));
                        }
                    });
                }
            }
        });
    }
}
