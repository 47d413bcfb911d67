/*
 * Builds the live tab's vertical list. onCreateView sets up the RecyclerView and starts one GET of
 * Urls.ALL_LIVES. Its callback parses the answer into PlayGson with Gson and attaches a
 * RecyclerViewPlayAdapter, but only when code is 200 and data is not null. A tap on a row sends
 * that row's id as the "id" extra to LiveContentActivity.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.bjchaoyang.Adapter.RecyclerViewPlayAdapter;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.GsonBean.PlayGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

/**
 * Live tab: every live stream, current, coming and past; a tap opens its live room.
 */
public class liveFragment extends Fragment {
    /**
     * Set in onCreateView before the request starts, so the response callback always finds it
     * ready to take the adapter.
     */
    private RecyclerView recyclerView_live;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        recyclerView_live = view.findViewById(R.id.recyclerView_live);
        // The layout manager has to be in place before the adapter arrives, because a RecyclerView
        // without one lays out nothing.
        recyclerView_live.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        Play();
        return view;
    }

    /**
     * Runs asynchronously, and the list stays empty until onResponse runs. onError does nothing,
     * so a failed request also leaves the list empty.
     */
    private void Play() {
        UrlParams.get(Urls.ALL_LIVES).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                PlayGson playGson = new Gson().fromJson(response, PlayGson.class);
                // Declared final so the click listener can read it. The adapter and the listener
                // share this one list, so a position means the same row in both.
                final List<PlayGson.DataBean> data = playGson.getData();
                if (playGson.getCode() == 200 && data != null) {
                    RecyclerViewPlayAdapter recyclerViewPlayAdapter = new RecyclerViewPlayAdapter(data, getContext());
                    recyclerView_live.setAdapter(recyclerViewPlayAdapter);
                    recyclerViewPlayAdapter.setOnClickLive(new RecyclerViewPlayAdapter.OnClickLive() {
                        @Override
                        public void onClickLive(View view, int position) {
                            Intent intent = new Intent(getContext(), LiveContentActivity.class);
                            // For example, tapping the third row sends data.get(2).getId().
                            intent.putExtra("id", data.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }
}
