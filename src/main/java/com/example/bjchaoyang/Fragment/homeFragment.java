/*
 * Builds the home screen fragment from separate HTTP GET requests, each sending device type,
 * device id and the access token. The sections are a carousel, up to four service shortcuts, a
 * channel news block, latest news, live items, ongoing activities and a paged recommendation list.
 * onCreateView first binds views in initView and then starts every loader; each loader parses its
 * JSON with Gson in the async callback and fills its section. The live, latest news, channel and
 * activity loaders hide their section on a non-200 code or empty data, as does the recommendation
 * loader on its first page. Pull to refresh reruns the loaders, while load more pages only the
 * recommendations through the shared currentpage and flag fields. Clicks build H5 detail URLs from
 * item ids and types and open detail, live, service, search, login or profile screens, and the
 * more links switch the host activity's pager.
 */
package com.example.bjchaoyang.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.bjchaoyang.Adapter.NoScrollHorizontalViewPager;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterCampaign;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterDT;
import com.example.bjchaoyang.Adapter.RecyclerViewAdapterPaly;
import com.example.bjchaoyang.Adapter.news.MessageListAdapter;
import com.example.bjchaoyang.Fragment.editserver.ServiceActivity;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;
import com.example.bjchaoyang.GsonBean.BannerGson;
import com.example.bjchaoyang.GsonBean.CampaignGson;
import com.example.bjchaoyang.GsonBean.MessageListGson;
import com.example.bjchaoyang.GsonBean.PalyGson;
import com.example.bjchaoyang.GsonBean.dynamicGson;
import com.example.bjchaoyang.GsonBean.fuwuGosn;
import com.example.bjchaoyang.GsonBean.tools.GlideUtil;
import com.example.bjchaoyang.GsonBean.tools.SpUtils;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.LoginaActivity;
import com.example.bjchaoyang.Mypage.MyPageActivity;
import com.example.bjchaoyang.R;
import com.example.bjchaoyang.SearchActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the click listener for the static views registered in initView, and
 * onClick dispatches them by view id; list items, the carousel, search and profile controls get
 * their own anonymous listeners instead.
 */
public class homeFragment extends Fragment implements View.OnClickListener {
        /**
         * Read once from UrlParams in initView and appended to the banner, latest news, activity
         * and recommendation detail URLs; the channel block reads UrlParams at click time instead.
         */
        private String deviceType;
        /**
         * Bound in initView; its autoplay is started in onResume and stopped in onStop, and Lunbo
         * replaces its adapter and data on each successful response.
         */
        private XBanner xbanner;
        private RecyclerViewAdapterDT recyclerViewAdapterDT;
        private RecyclerViewAdapterPaly recyclerViewAdapterPaly;
        private RecyclerViewAdapterCampaign recyclerViewAdapterCampaign;
        private RefreshLayout mRefreshLayout;
        private MessageListAdapter xihuanAdapter;
        /**
         * Assigned by the search, profile and service-edit click handlers just before each
         * startActivity call, so no value is carried from one click to the next.
         */
        private Intent intent;
        private RecyclerView recyclerView_xihuan;
        private RecyclerView recyclerView_paly;
        private RecyclerView recyclerView_campaign;
        private RecyclerView recyclerView_ten_news;
        private ImageView cy_multi_media;
        private RecyclerView recyclerView_dongtai;
        private ImageView img_my;
        private TextView text_dongtai;
        private ImageView img_dongtai;
        private LinearLayout relativeLayout_My;
        /**
         * Recommendation page number. Starts at 1, is reset to 1 on refresh and is raised by one
         * on each load more. An empty or failed first page sets it to 0, so the next load more
         * asks for page 1 again.
         */
        private int currentpage = 1;
        /**
         * Holds every recommendation row loaded since the last refresh, in the order the responses
         * arrived; recommendation click positions index into it.
         */
        private List<MessageListGson.DataBean> load;
        private LinearLayout we_RelativeLayout, relativeLayout_zhibo, relativeLayout_huodong, relativeLayout_ten_news;
        private View we_view, zhibo_view, huodong_view, ten_news_view, xihuan_view;
        private LinearLayout relativeLayout_xihuan;
        private TextView dongtai_gengduo, live_gengduo, huodong_gengduo, like_gengduo, ten_news_gengduo;
        private NoScrollHorizontalViewPager noScrollHorizontalViewPager;
        private ImageView fuwu_img1, fuwu_img2, fuwu_img3, fuwu_img4;
        private TextView fuwu_name1, fuwu_name2, fuwu_name3, fuwu_name4;
        private LinearLayout fuwu_one, fuwu_two, fuwu_three, fuwu_four;
        /**
         * Chooses how Like applies a response: 0 replaces the rows, 1 appends them. The refresh
         * listener sets 0 and load more sets 1, and the initial 0 makes the first load replace.
         * Like reads it when a response arrives, not when the request was sent.
         */
        private int flag = 0;
        private ImageView relativeLayout_service;
        private LinearLayout home_search;
        /**
         * Channel code from the last successful channel response; onClick looks it up in
         * messageFragment.listChannelCode to pick the message page that the channel's more link
         * opens.
         */
        private String dynamicChannelCode;
        /**
         * Root view kept after inflation so onResume can hand it to topService.
         */
        private View view;
        /**
         * Service shortcuts in server order. topService refills this same list in place,
         * refreshServiceData shows the first four, and onClick maps slot n to element n - 1.
         */
        private ArrayList<fuwuGosn.DataBean> fuwuData = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // attachToRoot is false because the fragment returns the view and the framework
                // attaches it.
                view = inflater.inflate(R.layout.fragment_home, container, false);
                // Must run before the listeners below, because it assigns mRefreshLayout, img_my,
                // relativeLayout_My and the recommendation adapter that they and the loaders use.
                initView(view);
                mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                                //如果刷新就让加载的页数重新为1
                                flag = 0;
                                currentpage = 1;
                                // true tells Lunbo this is a reload, so it removes the banner's
                                // first child view before installing the new images.
                                Lunbo(view, true);
                                topService(view);
                                Dynamic(view);
                                tenNews();
                                Campaign(view);
                                Play(view);
                                // currentpage is 1 here, so with flag 0 the list restarts from the
                                // first page and replaces the old rows.
                                Like(currentpage);
                                // Called right after the requests start, so the refresh indicator
                                // ends before any response arrives.
                                refreshLayout.finishRefresh();
                        }
                });
                // Load more sets flag to 1 so Like appends. The page number is advanced before the
                // request, and a failed request gives it back. finishLoadmore is also called right
                // away, not when the response arrives.
                mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshLayout) {
                                flag = 1;
                                currentpage++;
                                Like(currentpage);
                                refreshLayout.finishLoadmore();
                        }
                });

                // First load. These calls only start async requests, so their order sets request
                // order and not the order in which sections fill.
                Lunbo(view, false);
                topService(view);
                tenNews();
                // Dynamic looks up recyclerView_campaign synchronously, and Campaign's callback
                // sets an adapter on it, so Dynamic has to be called before Campaign; this
                // sequence and the refresh one both keep that order.
                Dynamic(view);
                Play(view);
                Campaign(view);
                Like(currentpage);
                // These three only attach click listeners, which is why the refresh listener does
                // not call them again.
                ServiceCompile(view);
                MyPage(view);
                Search(view);
                return view;
        }

        /**
         * Fills up to four fixed service slots from fuwuData in order, and hides the unused slots
         * with INVISIBLE so the row keeps its spacing. For example, two services show slots one
         * and two and hide three and four. No services hide all four slots, and more than four
         * show the first four.
         */
        private void refreshServiceData() {
                if (fuwuData != null) {
                        switch (Math.min(fuwuData.size(), 4)) {
                                case 0:
                                        fuwu_one.setVisibility(View.INVISIBLE);
                                        fuwu_two.setVisibility(View.INVISIBLE);
                                        fuwu_three.setVisibility(View.INVISIBLE);
                                        fuwu_four.setVisibility(View.INVISIBLE);
                                        break;
                                case 1:
                                        // Each visible slot takes its icon from getIconFocus and
                                        // its label from getServiceName of the element at the same
                                        // index.
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(0).getIconFocus(), fuwu_img1);
                                        fuwu_name1.setText(fuwuData.get(0).getServiceName());
                                        fuwu_one.setVisibility(View.VISIBLE);
                                        fuwu_two.setVisibility(View.INVISIBLE);
                                        fuwu_three.setVisibility(View.INVISIBLE);
                                        fuwu_four.setVisibility(View.INVISIBLE);
                                        break;
                                case 2:
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(0).getIconFocus(), fuwu_img1);
                                        fuwu_name1.setText(fuwuData.get(0).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(1).getIconFocus(), fuwu_img2);
                                        fuwu_name2.setText(fuwuData.get(1).getServiceName());
                                        fuwu_one.setVisibility(View.VISIBLE);
                                        fuwu_two.setVisibility(View.VISIBLE);
                                        fuwu_three.setVisibility(View.INVISIBLE);
                                        fuwu_four.setVisibility(View.INVISIBLE);
                                        break;
                                case 3:
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(0).getIconFocus(), fuwu_img1);
                                        fuwu_name1.setText(fuwuData.get(0).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(1).getIconFocus(), fuwu_img2);
                                        fuwu_name2.setText(fuwuData.get(1).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(2).getIconFocus(), fuwu_img3);
                                        fuwu_name3.setText(fuwuData.get(2).getServiceName());
                                        fuwu_one.setVisibility(View.VISIBLE);
                                        fuwu_two.setVisibility(View.VISIBLE);
                                        fuwu_three.setVisibility(View.VISIBLE);
                                        fuwu_four.setVisibility(View.INVISIBLE);
                                        break;
                                case 4:
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(0).getIconFocus(), fuwu_img1);
                                        fuwu_name1.setText(fuwuData.get(0).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(1).getIconFocus(), fuwu_img2);
                                        fuwu_name2.setText(fuwuData.get(1).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(2).getIconFocus(), fuwu_img3);
                                        fuwu_name3.setText(fuwuData.get(2).getServiceName());
                                        GlideUtil.getInstance().intoDefault(getContext(), fuwuData.get(3).getIconFocus(), fuwu_img4);
                                        fuwu_name4.setText(fuwuData.get(3).getServiceName());
                                        fuwu_one.setVisibility(View.VISIBLE);
                                        fuwu_two.setVisibility(View.VISIBLE);
                                        fuwu_three.setVisibility(View.VISIBLE);
                                        fuwu_four.setVisibility(View.VISIBLE);
                                        break;
                        }
                }
        }

        private void Search(View view) {
                // The search bar is looked up here rather than in initView.
                home_search = view.findViewById(R.id.home_search);
                home_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                intent = new Intent(getContext(), SearchActivity.class);
                                // The type extra is sent as the string "0".
                                intent.putExtra("type", "0");
                                startActivity(intent);
                        }
                });
        }

        private void MyPage(View view) {
                // img_my becomes visible only in onResume when a token is present, so this handler
                // opens the profile page without its own login check.
                img_my.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                Intent intent = new Intent(getContext(), MyPageActivity.class);
                                startActivity(intent);
                        }
                });
                relativeLayout_My.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // A token equal to the literal string "null" sends the user to the
                                // login screen; any other token opens the profile page.
                                if ("null".equals(UrlParams.getToken())) {
                                        Intent intent = new Intent(getContext(), LoginaActivity.class);
                                        startActivity(intent);
                                } else {
                                        intent = new Intent(getContext(), MyPageActivity.class);
                                        startActivity(intent);
                                }
                        }
                });
        }

        private void ServiceCompile(View view) {
                // Looked up here rather than in initView. It uses the same token check as the
                // profile entry: a "null" token opens login, anything else opens the service
                // editing screen.
                relativeLayout_service = view.findViewById(R.id.relativeLayout_service);
                relativeLayout_service.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                if ("null".equals(UrlParams.getToken())) {
                                        Intent intent = new Intent(getContext(), LoginaActivity.class);
                                        startActivity(intent);
                                } else {
                                        intent = new Intent(getContext(), ServiceActivity.class);
                                        startActivity(intent);
                                }
                        }
                });
        }

        /**
         * Loads the carousel. The adapter reads banner_imageurl by index, and those lists are only
         * filled in the async callback, so the adapter is installed there, together with setData,
         * once every URL is in place. Until then the banner keeps its old adapter and images. Each
         * call builds new lists, so a reload never appends to the old images.
         */
        private void Lunbo(final View view, final boolean reloadFlag) {
                // Fresh lists on each call; the adapter and click listener created in the callback
                // capture them.
                final ArrayList<String> banner_imageurl = new ArrayList<>();
                final ArrayList<String> image_alt = new ArrayList<>();
                String url = Urls.APP_BASE_HOST + Urls.CAROUSEL;
                // Besides the common device and token values, the carousel request adds useType
                // with the value 1.
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .addParams("useType", "1")
                        .url(url).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                                // Only logs; the banner keeps whatever adapter, images and click
                                // listener it had before.
                                Log.d("ContentValues", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                                // The response code is not checked here; the data list is used as
                                // returned.
                                final BannerGson bannerGson = new Gson().fromJson(response, BannerGson.class);
                                final List<BannerGson.DataBean> data = bannerGson.getData();
                                // Index i of banner_imageurl and image_alt matches data.get(i),
                                // which is how the click listener maps a banner position back to
                                // its bean.
                                for (int i = 0; i < data.size(); i++) {
                                        banner_imageurl.add(data.get(i).getImageUrl());
                                        image_alt.add(data.get(i).getImageAlt());
                                }
                                // On a reload that returned at least one image, the banner's first
                                // child view is removed before the new adapter and data are set.
                                if (reloadFlag && xbanner != null && banner_imageurl.size() > 0) {
                                        xbanner.removeViewAt(0);
                                }
                                // Replaced on every successful response; it reads the captured
                                // banner_imageurl by page index.
                                xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                                        @Override
                                        public void loadBanner(XBanner banner, View view, int i) {
                                                // TextUtils.isEmpty is true for null and for an
                                                // empty string, and either case loads the
                                                // R.mipmap.place drawable instead of a URL.
                                                if (TextUtils.isEmpty(banner_imageurl.get(i))) {
                                                        Glide.with(getActivity()).load(R.mipmap.place).into((ImageView) view);
                                                } else {
                                                        Glide.with(getActivity()).load(banner_imageurl.get(i)).into((ImageView) view);
                                                }
                                        }
                                });
                                // Image URLs and alt texts go in with matching indexes.
                                xbanner.setData(banner_imageurl, image_alt);
                                xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(XBanner banner, int position) {
                                                // position indexes the same data list the URLs were
                                                // built from, so it selects the tapped banner's
                                                // bean.
                                                BannerGson.DataBean bannerBean = data.get(position);
                                                String ID = bannerBean.getTargetId();
                                                // targetType 1 opens DetailsActivity, 2 opens
                                                // HDDetailsActivity and 3 opens LiveContentActivity;
                                                // any other type ignores the click.
                                                switch (bannerBean.getTargetType()) {
                                                        case 1:
                                                                Intent intent2 = new Intent(getContext(), DetailsActivity.class);
                                                                // With target id 42 the URL is H5_BASE_HOST +
                                                                // "/zixunDetail.html?targetId=42&deviceType="
                                                                // followed by the cached deviceType, and the raw id
                                                                // also goes out as message_id.
                                                                intent2.putExtra("details", Urls.H5_BASE_HOST + "/zixunDetail.html?targetId=" + ID + "&deviceType=" + deviceType);
                                                                intent2.putExtra("message_id", data.get(position).getTargetId());
                                                                startActivity(intent2);
                                                                break;
                                                        case 2:
                                                                Intent intent3 = new Intent(getContext(), HDDetailsActivity.class);
                                                                int activityType = bannerBean.getActivityType();
                                                                // activityType 2, 3 and 4 each select a different H5
                                                                // page and title. For any other value
                                                                // HDDetailsActivity still gets hd_id, but no hd_web
                                                                // or hd_name.
                                                                if (activityType == 2) {
                                                                        intent3.putExtra("hd_web", Urls.H5_BASE_HOST + "/enrollDetail.html?targetId=" + ID + "&deviceType=" + deviceType);
                                                                        intent3.putExtra("hd_name", "活动报名");
                                                                } else if (activityType == 3) {
                                                                        intent3.putExtra("hd_web", Urls.H5_BASE_HOST + "/noticeDetail.html?targetId=" + ID + "&deviceType=" + deviceType);
                                                                        intent3.putExtra("hd_name", "活动通知");
                                                                } else if (activityType == 4) {
                                                                        intent3.putExtra("hd_web", Urls.H5_BASE_HOST + "/toupiao.html?targetId=" + ID + "&deviceType=" + deviceType);
                                                                        intent3.putExtra("hd_name", "活动投票");
                                                                }
                                                                intent3.putExtra("hd_id", ID);
                                                                startActivity(intent3);
                                                                break;
                                                        case 3:
                                                                Intent intent = new Intent(getContext(), LiveContentActivity.class);
                                                                // Only the target id is passed to the live screen.
                                                                intent.putExtra("id", ID);
                                                                startActivity(intent);
                                                                break;
                                                }
                                        }
                                });
                        }
                });
                // These two settings run synchronously on every call, before any response, so they
                // apply even when the request fails.
                xbanner.setPageTransformer(Transformer.Default); //设置XBanner的页面切换特效
                xbanner.setPageChangeDuration(1000);
        }

        private void topService(View view) {
                // Loads the service shortcuts. It runs from onCreateView, the refresh listener and
                // onResume, so on first display two requests go out and the response that arrives
                // last decides the slots.
                String url = Urls.APP_BASE_HOST + Urls.TOP4_SERVICE;
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .url(url)
                        .build().execute(new StringCallback() {
                        // A failed request leaves fuwuData and the four slots as they were.
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                                // Clearing first makes each response replace the list instead of
                                // appending to it. The list object itself is kept, because onClick
                                // and refreshServiceData read this field.
                                if (fuwuData != null && fuwuData.size() > 0) {
                                        fuwuData.clear();
                                }
                                fuwuGosn fuwuGson = new Gson().fromJson(response, fuwuGosn.class);
                                // The response code is not checked; whatever data list comes back
                                // becomes the new service set.
                                fuwuData.addAll(fuwuGson.getData());
                                // Redraws the slots from the refilled list, so the slots and
                                // onClick always index the same elements.
                                refreshServiceData();
                        }
                });
        }

        private void Play(final View view) {
                String url = Urls.APP_BASE_HOST + Urls.LIVING;
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .url(url)
                        .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                                // Loads live items into recyclerView_paly.
                                PalyGson palyGson = new Gson().fromJson(response, PalyGson.class);
                                final List<PalyGson.DataBean> data = palyGson.getData();
                                // The section and its divider show only for code 200 with at least
                                // one item. A failed or empty answer hides both with GONE, so they
                                // take no space.
                                if (palyGson.getCode() == 200 && data != null && data.size() != 0) {
                                        relativeLayout_zhibo.setVisibility(View.VISIBLE);
                                        zhibo_view.setVisibility(View.VISIBLE);
                                        // Each response builds a new adapter over the returned
                                        // list, replacing any earlier one.
                                        recyclerViewAdapterPaly = new RecyclerViewAdapterPaly(data, getContext());
                                        recyclerView_paly.setAdapter(recyclerViewAdapterPaly);
                                        // The listener type is the OnClickItem interface declared
                                        // in RecyclerViewAdapterDT, which every list here shares.
                                        recyclerViewAdapterPaly.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                                                @Override
                                                public void OnClickListion(View view, int position) {
                                                        Intent intent = new Intent(getContext(), LiveContentActivity.class);
                                                        // The same item id is sent under both id and
                                                        // message_id.
                                                        intent.putExtra("id", data.get(position).getId());
                                                        intent.putExtra("message_id", data.get(position).getId());
                                                        startActivity(intent);
                                                }
                                        });
                                } else {
                                        relativeLayout_zhibo.setVisibility(View.GONE);
                                        zhibo_view.setVisibility(View.GONE);
                                }
                        }
                });
        }

        private void tenNews() {
                String url = Urls.APP_BASE_HOST + Urls.LATEST_NEWS;
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .url(url)
                        .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                                // Loads the latest news list; the same code-and-emptiness rule as
                                // Play decides whether the section shows.
                                MessageListGson messageListGson = new Gson().fromJson(response, MessageListGson.class);
                                final List<MessageListGson.DataBean> data = messageListGson.getData();
                                if (messageListGson.getCode() == 200 && data != null && data.size() != 0) {
                                        relativeLayout_ten_news.setVisibility(View.VISIBLE);
                                        ten_news_view.setVisibility(View.VISIBLE);
                                        // A new adapter per response, over the returned list,
                                        // which the click listener below also reads.
                                        MessageListAdapter messageListAdapter = new MessageListAdapter(data, getContext());
                                        recyclerView_ten_news.setAdapter(messageListAdapter);
                                        messageListAdapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                                                @Override
                                                public void OnClickListion(View view, int position) {
                                                        Intent intent = new Intent(getContext(), DetailsActivity.class);
                                                        //详情ID
                                                        String id = data.get(position).getId();
                                                        // newsType 1 builds a zixunDetail URL, and 2 builds
                                                        // a tujswiper URL with newsType=2 and
                                                        // currentIndex=0. Any other type starts
                                                        // DetailsActivity with only message_id.
                                                        switch (data.get(position).getNewsType()) {
                                                                case 1:
                                                                intent.putExtra("details", Urls.H5_BASE_HOST + "/zixunDetail.html?targetId=" + id + "&deviceType=" + deviceType);
                                                                break;
                                                                case 2:
                                                                intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + deviceType + "&newsType=2&currentIndex=0");
                                                                break;
                                                        }

                                                        intent.putExtra("message_id", id);
                                                        startActivity(intent);
                                                }
                                        });
                                } else {
                                        relativeLayout_ten_news.setVisibility(View.GONE);
                                        ten_news_view.setVisibility(View.GONE);
                                }
                        }
                });
        }

        private void Dynamic(View view) {
                // This manager and the lookup below serve the activity list that Campaign fills,
                // not the channel list; each Dynamic call installs a new manager.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                // Campaign's callback dereferences this field, so it relies on this lookup having
                // run first.
                recyclerView_campaign = view.findViewById(R.id.recyclerView_campaign);
                recyclerView_campaign.setLayoutManager(layoutManager);
                String url = Urls.APP_BASE_HOST + Urls.DYNAMIC_CHANNEL;
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .url(url)
                        .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        // Kept on the callback so the click listener below reads the list from
                        // this response.
                        private List<dynamicGson.DataBean.NewsListBean> newsList;

                        @Override
                        public void onResponse(String response) {
                                dynamicGson dynamicGson = new Gson().fromJson(response, dynamicGson.class);
                                // data and newsList are each null-checked before the size is read,
                                // so a missing object hides the section just as an empty list
                                // does.
                                if (dynamicGson.getCode() == 200 && dynamicGson.getData() != null && dynamicGson.getData().getNewsList() != null && dynamicGson.getData().getNewsList().size() != 0) {
                                        we_RelativeLayout.setVisibility(View.VISIBLE);
                                        we_view.setVisibility(View.VISIBLE);
                                        newsList = dynamicGson.getData().getNewsList();
                                        // Saved for onClick, whose more link opens the message
                                        // page with this code.
                                        dynamicChannelCode = dynamicGson.getData().getChannelCode();
                                        // Codes cx, jd and ts each have their own icon; any other
                                        // code falls back to R.mipmap.xsd.
                                        if (dynamicGson.getData().getChannelCode().equals("cx")) {
                                                img_dongtai.setImageResource(R.mipmap.cx);
                                        } else if (dynamicGson.getData().getChannelCode().equals("jd")) {
                                                img_dongtai.setImageResource(R.mipmap.jd);
                                        } else if (dynamicGson.getData().getChannelCode().equals("ts")) {
                                                img_dongtai.setImageResource(R.mipmap.ts);
                                        } else {
                                                img_dongtai.setImageResource(R.mipmap.xsd);
                                        }
                                        text_dongtai.setText(dynamicGson.getData().getChannelName());
                                        // A new adapter per successful response, built over
                                        // newsList.
                                        recyclerViewAdapterDT = new RecyclerViewAdapterDT(newsList, getActivity());
                                        recyclerView_dongtai.setAdapter(recyclerViewAdapterDT);
                                        recyclerViewAdapterDT.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                                                @Override
                                                public void OnClickListion(View view, int position) {
                                                        Intent intent = new Intent(getContext(), DetailsActivity.class);
                                                        //详情ID
                                                        String id = newsList.get(position).getId();
                                                        switch (newsList.get(position).getNewsType()) {
                                                                case 1:
                                                                // These URLs read UrlParams.getDeviceType() at click
                                                                // time instead of the cached deviceType that the
                                                                // other lists use.
                                                                intent.putExtra("details", Urls.H5_BASE_HOST + "/zixunDetail.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType());
                                                                break;
                                                                case 2:
                                                                intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + UrlParams.getDeviceType() + "&newsType=2&currentIndex=0");
                                                                break;
                                                        }
                                                        intent.putExtra("message_id", id);
                                                        startActivity(intent);
                                                }
                                        });
                                } else {
                                        we_RelativeLayout.setVisibility(View.GONE);
                                        we_view.setVisibility(View.GONE);
                                }
                        }


                });

        }

        private void Campaign(final View view) {
                // Loads ongoing activities into recyclerView_campaign, which Dynamic looks up and
                // gives its layout manager.
                String url = Urls.APP_BASE_HOST + Urls.ACTIVITY_PROGRESSING;
                OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                        .addParams("deviceId", UrlParams.getDeviceId())
                        .addHeader("accessToken", UrlParams.getToken())
                        .url(url)
                        .build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                                CampaignGson campaignGson = new Gson().fromJson(response, CampaignGson.class);
                                final List<CampaignGson.DataBean> data = campaignGson.getData();
                                // Same show-or-hide rule as Play: code 200 and a non-empty list.
                                if (campaignGson.getCode() == 200 && data != null && data.size() != 0) {
                                        relativeLayout_huodong.setVisibility(View.VISIBLE);
                                        huodong_view.setVisibility(View.VISIBLE);
                                        recyclerViewAdapterCampaign = new RecyclerViewAdapterCampaign(data, getContext());
                                        recyclerView_campaign.setAdapter(recyclerViewAdapterCampaign);
                                        recyclerViewAdapterCampaign.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                                                @Override
                                                public void OnClickListion(View view1, int position) {
                                                        Intent intent = new Intent(getContext(), HDDetailsActivity.class);
                                                        // Stays null for activity types other than 2, 3 and
                                                        // 4 and is still put as the hd_web extra; hd_name is
                                                        // then absent.
                                                        String hd_web = null;
                                                        if (data.get(position).getActivityType() == 2) {
                                                                hd_web = Urls.H5_BASE_HOST + "/enrollDetail.html?targetId=" + data.get(position).getId() + "&deviceType=" + deviceType;
                                                                intent.putExtra("hd_name", "活动报名");
                                                        } else if (data.get(position).getActivityType() == 3) {
                                                                hd_web = Urls.H5_BASE_HOST + "/noticeDetail.html?targetId=" + data.get(position).getId() + "&deviceType=" + deviceType;
                                                                intent.putExtra("hd_name", "活动通知");
                                                        } else if (data.get(position).getActivityType() == 4) {
                                                                hd_web = Urls.H5_BASE_HOST + "/toupiao.html?targetId=" + data.get(position).getId() + "&deviceType=" + deviceType;
                                                                intent.putExtra("hd_name", "活动投票");
                                                        }
                                                        intent.putExtra("hd_web", hd_web);
                                                        // hd_id carries the raw activity id for every type.
                                                        intent.putExtra("hd_id", data.get(position).getId());
                                                        startActivity(intent);
                                                }
                                        });
                                } else {
                                        relativeLayout_huodong.setVisibility(View.GONE);
                                        huodong_view.setVisibility(View.GONE);
                                }
                        }
                });
        }

    private void Like(final int page) {
        // Loads one recommendation page into the shared load list; the flag and currentpage fields
        // decide how the result is applied.
        String url = Urls.APP_BASE_HOST + Urls.RECOMMENDATIONS;
        // pageNum is sent as text and pageSize is fixed at 10, the row count used in the insertion
        // example below.
        OkHttpUtils.get().addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("pageNum", "" + page)
                .addParams("pageSize", "10")
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed load more gives its page back, so the next one asks for it again.
                if (flag == 1 && page == currentpage) {
                    currentpage--;
                }
            }

            // Holds the page received by this callback.
            private List<MessageListGson.DataBean> data;

            @Override
            public void onResponse(String response) {
                MessageListGson messageListGson = new Gson().fromJson(response, MessageListGson.class);
                data = messageListGson.getData();
                // Only the first page can hide the section. A non-200 code or an empty list there
                // clears the rows, hides the section and its divider, and resets currentpage.
                if (page == 1 && (messageListGson.getCode() != 200 || data == null || data.size() == 0)) {
                    relativeLayout_xihuan.setVisibility(View.GONE);
                    xihuan_view.setVisibility(View.GONE);
                    currentpage = 0;
                    load.clear();
                    xihuanAdapter.notifyDataSetChanged();
                } else {
                    // Reached by any non-empty first page and by every later page, even an empty
                    // or failed one. With flag 1, such a page inserts zero rows and currentpage
                    // stays advanced.
                    relativeLayout_xihuan.setVisibility(View.VISIBLE);
                    xihuan_view.setVisibility(View.VISIBLE);
                    // flag is read when the response arrives, so it reflects the most recent
                    // refresh or load more.
                    if (flag == 0) {
                        // The same list is cleared and refilled so notifyDataSetChanged redraws
                        // from it. For example, 30 shown rows followed by 10 received leave 10.
                        load.clear();
                        if (data != null) {
                            load.addAll(data);
                        }
                        xihuanAdapter.notifyDataSetChanged();
                    } else {
                        // positionStart is the old size and positionEnd the new one. With 10 rows
                        // shown and 10 received, they are 10 and 20, and 10 rows are inserted.
                        int positionStart = load.size();
                        // Appending keeps the earlier rows at their positions, so only the new
                        // range is announced to the adapter.
                        if (data != null) {
                            load.addAll(data);
                        }
                        int positionEnd = load.size();
                        xihuanAdapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart);
                    }
                    // The listener is set again on every response. It reads load at click time, so
                    // a tap on an appended row resolves to that row's bean.
                    xihuanAdapter.setOnClickItem(new RecyclerViewAdapterDT.OnClickItem() {
                        @Override
                        public void OnClickListion(View view, int position) {
                            //详情ID
                            String id = load.get(position).getId();
                            Intent intent = new Intent(getContext(), DetailsActivity.class);
                            // Same newsType-to-URL rule as the latest news list, using the cached
                            // deviceType.
                            switch (load.get(position).getNewsType()) {
                                case 1:
                                    intent.putExtra("details", Urls.H5_BASE_HOST + "/zixunDetail.html?targetId=" + id + "&deviceType=" + deviceType);
                                    break;
                                case 2:
                                    intent.putExtra("details", Urls.H5_BASE_HOST + "/tujswiper.html?targetId=" + id + "&deviceType=" + deviceType + "&newsType=2&currentIndex=0");
                                    break;
                            }
                            intent.putExtra("message_id", id);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

        private void initView(final View view) {
                xbanner = view.findViewById(R.id.xbanner);
                // Each list gets a LinearLayoutManager whose canScrollVertically returns false, so
                // these lists never scroll vertically on their own.
                LinearLayoutManager layout1 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                // Looked up in the host activity's layout, not the fragment's, so initView needs
                // the fragment attached to its activity.
                noScrollHorizontalViewPager = getActivity().findViewById(R.id.noScrollHorizontalViewPager);
                recyclerView_xihuan = view.findViewById(R.id.recyclerView_xihuan);
                recyclerView_xihuan.setLayoutManager(layout1);
                LinearLayoutManager layout2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                recyclerView_ten_news = view.findViewById(R.id.recyclerView_ten_news);
                recyclerView_ten_news.setLayoutManager(layout2);
                LinearLayoutManager layout3 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                recyclerView_paly = view.findViewById(R.id.recyclerView_paly);
                // The live list also turns off nested scrolling.
                recyclerView_paly.setNestedScrollingEnabled(false);
                recyclerView_paly.setLayoutManager(layout3);

                LinearLayoutManager layout4 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                                return false;
                        }
                };
                recyclerView_dongtai = view.findViewById(R.id.recyclerView_dongtai);
                recyclerView_dongtai.setLayoutManager(layout4);

                relativeLayout_My = view.findViewById(R.id.relativeLayout_My);
                img_dongtai = view.findViewById(R.id.img_dongtai);
                text_dongtai = view.findViewById(R.id.text_dongtai);
                mRefreshLayout = view.findViewById(R.id.refreshLayout);
                img_my = view.findViewById(R.id.img_My);
                cy_multi_media = view.findViewById(R.id.cy_multi_media);
                cy_multi_media.setOnClickListener(this);
                // Read once. The banner, latest news, activity and recommendation click handlers
                // later put this value into their URLs.
                deviceType = UrlParams.getDeviceType();
                // load is created once and shared with xihuanAdapter. Like only clears it and
                // adds to it, never replaces it, so the adapter keeps seeing the current rows.
                load = new ArrayList<>();
                // Starts empty, and Like fills it through the shared load list.
                xihuanAdapter = new MessageListAdapter(load, getContext());
                recyclerView_xihuan.setAdapter(xihuanAdapter);
                // The more links and section views are routed to this fragment's onClick.
                dongtai_gengduo = view.findViewById(R.id.dongtai_gengduo);
                dongtai_gengduo.setOnClickListener(this);
                live_gengduo = view.findViewById(R.id.live_gengduo);
                live_gengduo.setOnClickListener(this);
                huodong_gengduo = view.findViewById(R.id.huodong_gengduo);
                huodong_gengduo.setOnClickListener(this);
                like_gengduo = view.findViewById(R.id.like_gengduo);
                like_gengduo.setOnClickListener(this);
                ten_news_gengduo = view.findViewById(R.id.ten_news_gengduo);
                ten_news_gengduo.setOnClickListener(this);
                we_RelativeLayout = view.findViewById(R.id.we_RelativeLayout);
                we_RelativeLayout.setOnClickListener(this);
                relativeLayout_zhibo = view.findViewById(R.id.relativeLayout_zhibo);
                relativeLayout_zhibo.setOnClickListener(this);
                relativeLayout_huodong = view.findViewById(R.id.relativeLayout_huodong);
                relativeLayout_huodong.setOnClickListener(this);
                relativeLayout_xihuan = view.findViewById(R.id.relativeLayout_xihuan);
                relativeLayout_xihuan.setOnClickListener(this);
                relativeLayout_ten_news = view.findViewById(R.id.relativeLayout_ten_news);
                relativeLayout_ten_news.setOnClickListener(this);
                we_view = view.findViewById(R.id.we_view);
                we_view.setOnClickListener(this);
                zhibo_view = view.findViewById(R.id.zhibo_view);
                zhibo_view.setOnClickListener(this);
                huodong_view = view.findViewById(R.id.huodong_view);
                huodong_view.setOnClickListener(this);
                xihuan_view = view.findViewById(R.id.xihuan_view);
                ten_news_view = view.findViewById(R.id.ten_news_view);
                ten_news_view.setOnClickListener(this);
                // Each service slot registers its icon, its label and its container, and onClick
                // treats all three alike.
                fuwu_img1 = view.findViewById(R.id.fuwu_img1);
                fuwu_img1.setOnClickListener(this);
                fuwu_name1 = view.findViewById(R.id.fuwu_name1);
                fuwu_name1.setOnClickListener(this);
                fuwu_img2 = view.findViewById(R.id.fuwu_img2);
                fuwu_img2.setOnClickListener(this);
                fuwu_name2 = view.findViewById(R.id.fuwu_name2);
                fuwu_name2.setOnClickListener(this);
                fuwu_img3 = view.findViewById(R.id.fuwu_img3);
                fuwu_img3.setOnClickListener(this);
                fuwu_name3 = view.findViewById(R.id.fuwu_name3);
                fuwu_name3.setOnClickListener(this);
                fuwu_img4 = view.findViewById(R.id.fuwu_img4);
                fuwu_img4.setOnClickListener(this);
                fuwu_name4 = view.findViewById(R.id.fuwu_name4);
                fuwu_name4.setOnClickListener(this);

                fuwu_one = view.findViewById(R.id.fuwu_one);
                fuwu_one.setOnClickListener(this);
                fuwu_two = view.findViewById(R.id.fuwu_two);
                fuwu_two.setOnClickListener(this);
                fuwu_three = view.findViewById(R.id.fuwu_three);
                fuwu_three.setOnClickListener(this);
                fuwu_four = view.findViewById(R.id.fuwu_four);
                fuwu_four.setOnClickListener(this);
        }

        @Override
        public void onResume() {
                super.onResume();
                // Autoplay runs from here until onStop calls stopAutoPlay; xbanner is set because
                // onCreateView runs before onResume.
                xbanner.startAutoPlay();
                // Fetches the shortcuts again each time the fragment comes back to the foreground.
                topService(view);
                //头像显示
                if (UrlParams.getToken().equals("null")) {
                        // A "null" token shows the login entry relativeLayout_My and hides the
                        // avatar; any other token hides the entry and shows img_my.
                        relativeLayout_My.setVisibility(View.VISIBLE);
                        img_my.setVisibility(View.GONE);
                } else {
                        // The saved login image URL is used when it is non-empty; otherwise the
                        // bundled default header is shown.
                        if (!TextUtils.isEmpty(SpUtils.getInstance().getLoginImg()))
                                Glide.with(getContext()).load(SpUtils.getInstance().getLoginImg()).into(img_my);
                        else
                                Glide.with(getContext()).load(R.mipmap.default_header).into(img_my);
                        relativeLayout_My.setVisibility(View.GONE);
                        img_my.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void onStop() {
                super.onStop();
                xbanner.stopAutoPlay();
        }

        @Override
        public void onClick(View v) {
                // Dispatches by view id; views without a case do nothing.
                switch (v.getId()) {
                        case R.id.cy_multi_media:
                                //跳转朝阳融媒
                                Intent intent = new Intent(getContext(), CybWebActivity.class);
                                // Opens CybWebActivity with the multimedia H5 page and a fixed
                                // title.
                                intent.putExtra("pageUrl", Urls.H5_BASE_HOST + Urls.H5_MULTI_MEDIA);
                                intent.putExtra("title", "朝阳融媒");
                                startActivity(intent);
                                break;
                        case R.id.dongtai_gengduo:
                        // Switches the host pager to page 1, then the message pager to the index
                        // of dynamicChannelCode in listChannelCode.
                        noScrollHorizontalViewPager.setCurrentItem(1);
                        messageFragment.mViewPager.setCurrentItem(messageFragment.listChannelCode.indexOf(dynamicChannelCode));
                                break;
                        case R.id.live_gengduo:
                                // The live more link goes to host page 4, the activity link to
                                // page 2, and the recommendation link to page 1 without touching
                                // the message pager.
                                noScrollHorizontalViewPager.setCurrentItem(4);
                                break;
                        case R.id.huodong_gengduo:
                                noScrollHorizontalViewPager.setCurrentItem(2);
                                break;
                        case R.id.like_gengduo:
                                noScrollHorizontalViewPager.setCurrentItem(1);
                                break;
                        case R.id.ten_news_gengduo:
                                noScrollHorizontalViewPager.setCurrentItem(1);
                                // The latest news more link also selects message page 0 after
                                // switching the host pager to page 1.
                                messageFragment.mViewPager.setCurrentItem(0);
                                break;
                        case R.id.fuwu_img1:
                        case R.id.fuwu_name1:
                        case R.id.fuwu_one:
                                // Each slot checks that the list is long enough for its index, so
                                // with two services a tap on slot three or four starts nothing.
                                if (fuwuData != null && fuwuData.size() > 0) {
                                        // Starts ServiceWebActivity with the URL and name of the
                                        // tapped slot's element.
                                        intent = new Intent(getContext(), ServiceWebActivity.class);
                                        intent.putExtra("serverweburl", fuwuData.get(0).getServiceUrl());
                                        intent.putExtra("servername", fuwuData.get(0).getServiceName());
                                        startActivity(intent);
                                }
                                break;
                        case R.id.fuwu_img2:
                        case R.id.fuwu_name2:
                        case R.id.fuwu_two:
                                if (fuwuData != null && fuwuData.size() > 1) {
                                        intent = new Intent(getContext(), ServiceWebActivity.class);
                                        intent.putExtra("serverweburl", fuwuData.get(1).getServiceUrl());
                                        intent.putExtra("servername", fuwuData.get(1).getServiceName());
                                        startActivity(intent);
                                }
                                break;
                        case R.id.fuwu_img3:
                        case R.id.fuwu_name3:
                        case R.id.fuwu_three:
                                if (fuwuData != null && fuwuData.size() > 2) {
                                        intent = new Intent(getContext(), ServiceWebActivity.class);
                                        intent.putExtra("serverweburl", fuwuData.get(2).getServiceUrl());
                                        intent.putExtra("servername", fuwuData.get(2).getServiceName());
                                        startActivity(intent);
                                }
                                break;
                        case R.id.fuwu_img4:
                        case R.id.fuwu_name4:
                        case R.id.fuwu_four:
                                if (fuwuData != null && fuwuData.size() > 3) {
                                        intent = new Intent(getContext(), ServiceWebActivity.class);
                                        intent.putExtra("serverweburl", fuwuData.get(3).getServiceUrl());
                                        intent.putExtra("servername", fuwuData.get(3).getServiceName());
                                        startActivity(intent);
                                }
                                break;
                }
        }

}
