/*
 * Builds the news tab: a strip of TextView tabs above a ViewPager that holds one
 * channelNewsFragment per channel code. onCreateView creates an empty code list and a pager
 * adapter that reads from it, then requests Urls.USER_CHANNELS. On an answer with code 200,
 * Channels refills the list and the strip in the same order and refreshes the adapter. Clicking a
 * tab moves the pager, and changing pages marks the matching tab through selectTab, so the strip
 * and the pager stay in step. The static mViewPager and listChannelCode expose the most recently
 * created view to other screens.
 */
package com.example.bjchaoyang.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.bjchaoyang.GsonBean.ChannelGson;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * News tab: one page per channel of the user, under a strip of channel names.
 * homeFragment's "more" buttons select a page through mViewPager and listChannelCode.
 */
public class messageFragment extends Fragment {
    /**
     * Static so other classes can switch pages. It is reassigned in each onCreateView, so it
     * refers to the newest view.
     */
    public static ViewPager mViewPager;
    /**
     * The channel codes in tab order, so a code's index is its page.
     */
    public static List<String> listChannelCode;
    /** This instance's codes; the static above points at the last created instance's. */
    private List<String> codes;
    /**
     * Holds one TextView per channel, where child i stands for page i.
     */
    private LinearLayout message_tabs;
    /**
     * Builds pages from codes on demand. getCount follows codes.size(), so the adapter has to be
     * notified whenever codes changes.
     */
    private FragmentStatePagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // One new list is shared by this instance and the static field. Both names point at it
        // until another instance runs onCreateView.
        codes = listChannelCode = new ArrayList<>();
        message_tabs = view.findViewById(R.id.message_tabs);
        mViewPager = view.findViewById(R.id.message_viewpager);
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                channelNewsFragment fragment = new channelNewsFragment();
                Bundle bundle = new Bundle();
                // Each page receives its channel code as the "channelCode" argument.
                bundle.putString("channelCode", codes.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // Returns zero until the channels arrive, so the pager starts with no pages.
                return codes.size();
            }
        };
        mViewPager.setAdapter(adapter);
        // Keeps the highlighted tab in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        Channels();
        return view;
    }

    private void Channels() {
        UrlParams.get(Urls.USER_CHANNELS).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                ChannelGson channelGson = new Gson().fromJson(response, ChannelGson.class);
                List<ChannelGson.DataBean> data = channelGson.getData();
                if (channelGson.getCode() == 200 && data != null) {
                    // Both are cleared first so that codes and tabs stay aligned index for index,
                    // even if an answer arrives for a view that already has tabs.
                    codes.clear();
                    message_tabs.removeAllViews();
                    for (int i = 0; i < data.size(); i++) {
                        codes.add(data.get(i).getCode());
                        addTab(i, data.get(i).getName());
                    }
                    // Has to follow the list change so the pager picks up the new count. ViewPager
                    // throws if its adapter's count changes without this call.
                    adapter.notifyDataSetChanged();
                    // Highlights the tab of the current page (0 on a fresh pager), because no
                    // page-change event fires for the page that is already showing.
                    selectTab(mViewPager.getCurrentItem());
                }
            }
        });
    }

    /**
     * The click listener captures position, so tab i always moves the pager to page i.
     */
    private void addTab(final int position, String name) {
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTextSize(15);
        // A colour state list, so the text colour follows the setSelected calls made in selectTab.
        tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
        // Turns 12 dp into pixels; for example, a density of 2.0 gives 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });
        message_tabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Selects only the child at position and clears all the others. A position outside the strip
     * clears every tab.
     */
    private void selectTab(int position) {
        for (int i = 0; i < message_tabs.getChildCount(); i++) {
            message_tabs.getChildAt(i).setSelected(i == position);
        }
    }
}
