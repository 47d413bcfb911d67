package com.example.bjchaoyang.Mypage;

import android.content.Intent;
import android.view.View;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterCampaign;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Fragment.HDDetailsActivity;
import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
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
        if (gson.getCode() != 200 || data == null) {
            return;
        }
        RecyclerViewAdapterCampaign adapter = new RecyclerViewAdapterCampaign(data, this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                Intent intent = new Intent(ApplyActivity.this, HDDetailsActivity.class);
                String query = "?targetId=" + data.get(position).getId() + "&deviceType=" + UrlParams.getDeviceType();
                String hd_web = null;
                if (data.get(position).getActivityType() == 2) {
                    hd_web = Urls.H5_BASE_HOST + "/enrollDetail.html" + query;
                    intent.putExtra("hd_name", "活动报名");
                } else if (data.get(position).getActivityType() == 3) {
                    hd_web = Urls.H5_BASE_HOST + "/noticeDetail.html" + query;
                    intent.putExtra("hd_name", "活动通知");
                } else if (data.get(position).getActivityType() == 4) {
                    hd_web = Urls.H5_BASE_HOST + "/toupiao.html" + query;
                    intent.putExtra("hd_name", "活动投票");
                }
                intent.putExtra("hd_web", hd_web);
                intent.putExtra("hd_id", data.get(position).getId());
                startActivity(intent);
            }
        });
    }
}
