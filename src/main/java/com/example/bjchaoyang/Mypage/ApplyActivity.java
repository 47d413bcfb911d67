/*
 * Fills the MyListActivity list from the my-apply GET: the answer is parsed as CampaignGson and
 * shown with RecyclerViewAdapterCampaign, and a tap gets its Intent from
 * HDDetailsActivity.intentFor for the tapped item.
 */
package com.example.bjchaoyang.Mypage;

import android.view.View;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterCampaign;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Fragment.HDDetailsActivity;
import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.Gson;

import java.util.List;

/**
 * 我的申请: the activities the user applied to; a tap opens the activity page by its type, as the
 * home tab does.
 */
public class ApplyActivity extends MyListActivity {

    @Override
    protected String title() {
        return "我的申请";
    }

    @Override
    protected String path() {
        return Urls.MY_APPLY;
    }

    @Override
    protected void show(String response) {
        CampaignGson gson = new Gson().fromJson(response, CampaignGson.class);
        final List<CampaignGson.DataBean> data = gson.getData();
        // A code other than 200, or a missing data array, leaves the list without an adapter, so
        // the screen stays empty.
        if (gson.getCode() != 200 || data == null) {
            return;
        }
        RecyclerViewAdapterCampaign adapter = new RecyclerViewAdapterCampaign(data, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                // data is the same list the adapter was built on, so position indexes the tapped
                // item.
                startActivity(HDDetailsActivity.intentFor(ApplyActivity.this, data.get(position)));
            }
        });
    }
}
