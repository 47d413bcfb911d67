/*
 * Shows the service hall as a four-column grid. onCreateView prepares the RecyclerView and
 * requests Urls.ALL_SERVICE once. The callback parses the answer into fuwuGosn and attaches a
 * RecyclerViewAdapterService only when code is 200 and data is not null. A tap opens
 * ServiceWebActivity with that service's URL and name in the extras "serverweburl" and
 * "servername", the keys that activity reads.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterService;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;
import com.example.bjchaoyang.GsonBean.fuwuGosn;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Service hall tab: every online service as icon and name; a tap opens its web page.
 */
public class serviceFragment extends Fragment {
    private RecyclerView recyclerView_service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        recyclerView_service = view.findViewById(R.id.recyclerView_service);
        // Four items per row; for example, nine services fill two full rows and put one item on a
        // third.
        recyclerView_service.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        Service();
        return view;
    }

    /**
     * Runs asynchronously. onError does nothing, so a failed request leaves the grid empty.
     */
    private void Service() {
        UrlParams.get(Urls.ALL_SERVICE).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                fuwuGosn gson = new Gson().fromJson(response, fuwuGosn.class);
                // Declared final so the click listener can index into it. A position refers to the
                // same list the adapter was built from.
                final List<fuwuGosn.DataBean> data = gson.getData();
                if (gson.getCode() == 200 && data != null) {
                    RecyclerViewAdapterService recyclerViewAdapterService = new RecyclerViewAdapterService(data, getContext());
                    recyclerView_service.setAdapter(recyclerViewAdapterService);
                    recyclerViewAdapterService.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                        @Override
                        public void OnClickListion(View view, int position) {
                            Intent intent = new Intent(getContext(), ServiceWebActivity.class);
                            // Both extras come from the tapped item; for example, position 5 sends
                            // the URL and name of data.get(5).
                            intent.putExtra("serverweburl", data.get(position).getServiceUrl());
                            intent.putExtra("servername", data.get(position).getServiceName());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
