/*
 * The activities tab. onCreateView sets up a vertical list and starts one request for all
 * activities. A successful response with data builds a RecyclerViewAdapterCampaign over that list
 * and wires taps to HDDetailsActivity.intentFor, which picks the page by activityType. Until the
 * response arrives the list has no adapter.
 */
package com.example.bjchaoyang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterCampaign;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Activities tab: every activity; a tap opens its page by activityType.
 */
public class activityFragment extends Fragment {
    private RecyclerView recyclerView_activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        recyclerView_activity = view.findViewById(R.id.recyclerView_activity);
        recyclerView_activity.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Called after the layout manager is set, so the adapter can be attached as soon as the
        // response arrives.
        Campaign();
        return view;
    }

    private void Campaign() {
        UrlParams.get(Urls.ALL_ACTIVITYS).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                CampaignGson campaignGson = new Gson().fromJson(response, CampaignGson.class);
                final List<CampaignGson.DataBean> data = campaignGson.getData();
                // Both a 200 code and a non-null list are needed. Otherwise the list stays without
                // an adapter.
                if (campaignGson.getCode() == 200 && data != null) {
                    // A new adapter per response. Positions it reports index into this same data
                    // list.
                    RecyclerViewAdapterCampaign recyclerViewAdapterCampaign = new RecyclerViewAdapterCampaign(data, getContext());
                    recyclerView_activity.setAdapter(recyclerViewAdapterCampaign);
                    recyclerViewAdapterCampaign.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                        @Override
                        public void OnClickListion(View view, int position) {
                            // data is the list the adapter was built from, so the tapped position
                            // always points at the bean that was shown.
                            startActivity(HDDetailsActivity.intentFor(getContext(), data.get(position)));
                        }
                    });
                }
            }
        });
    }
}
