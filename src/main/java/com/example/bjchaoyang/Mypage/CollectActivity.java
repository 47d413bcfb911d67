/*
 * Parses the collect-list answer as MessageListGson, shows it with MessageListAdapter and opens
 * DetailsActivity.intentFor for the tapped item. FootprintActivity inherits this show and changes
 * only title and path, so both screens must get the same answer shape.
 */
package com.example.bjchaoyang.Mypage;

import android.view.View;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Adapter.news.MessageListAdapter;
import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的收藏: the user's collected news; a tap opens the news page as the home tab does.
 */
public class CollectActivity extends MyListActivity {

    @Override
    protected String title() {
        return "我的收藏";
    }

    @Override
    protected String path() {
        return Urls.USER_COLLECT_LIST;
    }

    @Override
    protected void show(String response) {
        MessageListGson gson = new Gson().fromJson(response, MessageListGson.class);
        final List<MessageListGson.DataBean> data = gson.getData();
        // A non-200 code or null data ends here with no adapter set, leaving an empty list.
        if (gson.getCode() != 200 || data == null) {
            return;
        }
        MessageListAdapter adapter = new MessageListAdapter(data, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                // position indexes the same list the adapter was built on.
                startActivity(DetailsActivity.intentFor(CollectActivity.this, data.get(position)));
            }
        });
    }
}
