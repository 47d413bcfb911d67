/*
 * Runs a search screen with three panels that take turns on screen: a history panel with up to
 * four server-supplied hot words and the saved past searches, an autocomplete list fetched as the
 * user types, and a scrolling results area split into service, activity, live and news sections.
 * Every way of picking a term ends in seachXQ: Enter, a keyboard action, a hot word, a history
 * entry, an autocomplete row or pull-to-refresh. seachXQ refills four shared result lists that the
 * adapters and their click handlers both index by position. The text watcher on the search box
 * decides which panel shows, so the pick handlers set the box text first and set visibility after
 * it. Terms are stored through DaoUtils, and the history shown is those records with duplicate
 * names removed.
 */
package com.example.bjchaoyang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.example.bjchaoyang.Adapter.homeseach.HistorySearchAdapter;
import com.example.bjchaoyang.Adapter.homeseach.HomeSeachAdapter;
import com.example.bjchaoyang.Adapter.homeseach.SeachFuWuAdapter;
import com.example.bjchaoyang.Adapter.homeseach.SeachHDAdapter;
import com.example.bjchaoyang.Adapter.homeseach.SeachLiveAdapter;
import com.example.bjchaoyang.Adapter.homeseach.SeachZiXunAdapter;
import com.example.bjchaoyang.Fragment.DetailsActivity;
import com.example.bjchaoyang.Fragment.HDDetailsActivity;
import com.example.bjchaoyang.Fragment.live.LiveContentActivity;
import com.example.bjchaoyang.Fragment.server.ServiceWebActivity;
import com.example.bjchaoyang.GsonBean.HistoryBean;
import com.example.bjchaoyang.GsonBean.SeachRemindGson;
import com.example.bjchaoyang.GsonBean.SeachResultGson;
import com.example.bjchaoyang.GsonBean.SearchGson;
import com.example.bjchaoyang.GsonBean.tools.DaoUtils;
import com.example.bjchaoyang.GsonBean.tools.UrlParams;
import com.example.bjchaoyang.GsonBean.url.Urls;
import com.example.bjchaoyang.base.BaseActivity;
import com.example.bjchaoyang.widget.CustomLinearLayoutManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the click listener for the four hot-word labels. It is also set on history_delelte in
 * initView, but initData replaces that with a listener that clears the history.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private ListView autoCompleteListView;
    /**
     * Holds the suggestions from the latest autocomplete response. The list view's adapter shows
     * this list and the item click listener reads it by position, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private List<String> data_remind = new ArrayList<>();
    /**
     * Each section list is created here, given to its adapter in initData and only cleared and
     * refilled by seachXQ, so the adapter and its click handler read the same instance.
     */
    private List<SeachResultGson.DataBean.ServiceListBean> service = new ArrayList<>();//服务
    private RecyclerView seach_fuwu;
    private List<SeachResultGson.DataBean.ActivityListBean> activityp = new ArrayList<>();//活动报名
    private RecyclerView seach_huodong;
    private List<SeachResultGson.DataBean.LiveListBean> live = new ArrayList<>();//直播
    private RecyclerView seach_zhibo;
    private List<SeachResultGson.DataBean.NewsListBean> news = new ArrayList<>();//资讯
    private RecyclerView seach_zixun;
    private EditText home_search;
    private LoadingDailog loadingDailog;
    /**
     * Holds the last term picked by a search path. seachXQ takes its term as a parameter, and
     * refresh reads the box text instead of this field.
     */
    private String keywords;
    private LinearLayout seach_oneye;
    /**
     * Read from the launching intent's "type" extra in initView; it is null when the extra is
     * absent. It is sent as "type" for hot words and autocomplete, and as "range" for the search.
     */
    private String type;
    private ImageView seach_delete_img;
    private SeachFuWuAdapter seachFuWuAdapter;
    private LinearLayout seach_fw, seach_hd, seach_zb, seach_zx;
    private SeachHDAdapter seachHDAdapter;
    private SeachLiveAdapter seachLiveAdapter;
    private SeachZiXunAdapter seachZiXunAdapter;
    private ScrollView seach_scroll;//滑动布局
    private TextView seach_cancle;//取消
    private TextView text_Search1, text_Search2, text_Search3, text_Search4;
    private RecyclerView history_list;
    private HistorySearchAdapter historyAdapter;
    /**
     * Assigned once in initData, then only cleared and refilled, so historyAdapter and its click
     * handler index the same list.
     */
    private List<String> historySearchList;
    private ImageView history_delelte;
    /**
     * Cached from UrlParams in initView and appended to the H5 detail URLs built by the activity
     * and news click handlers.
     */
    private String deviceType;
    private SmartRefreshLayout mRefreshLayout;//刷新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData: initData uses the views found there and the "type"
        // extra read there, and loadHotWords sends that type.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initData();
        keyboardListener();

    }

    /**
     * 提示的内容
     */
    private void initData() {
        // These labels go through this activity's onClick, which reads the label text at click
        // time, so it uses whatever loadHotWords last wrote there.
        text_Search1 = findViewById(R.id.text_Search1);
        text_Search1.setOnClickListener(this);
        text_Search2 = findViewById(R.id.text_Search2);
        text_Search2.setOnClickListener(this);
        text_Search3 = findViewById(R.id.text_Search3);
        text_Search3.setOnClickListener(this);
        text_Search4 = findViewById(R.id.text_Search4);
        text_Search4.setOnClickListener(this);

        //服务
        seachFuWuAdapter = new SeachFuWuAdapter(service, this);
        seach_fuwu.setAdapter(seachFuWuAdapter);
        //活动
        seachHDAdapter = new SeachHDAdapter(activityp, this);
        seach_huodong.setAdapter(seachHDAdapter);
        //直播
        seachLiveAdapter = new SeachLiveAdapter(live, this);
        seach_zhibo.setAdapter(seachLiveAdapter);

        //资讯
        seachZiXunAdapter = new SeachZiXunAdapter(news, this);
        seach_zixun.setAdapter(seachZiXunAdapter);

        //服务点击事件
        seachFuWuAdapter.setOnClickItem(new SeachFuWuAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                //服务详情
                Intent fw_details = new Intent(SearchActivity.this, ServiceWebActivity.class);
                // position indexes service, the same list the adapter renders, so the name and web
                // URL belong to the tapped row.
                fw_details.putExtra("servername", service.get(position).getServiceName());
                fw_details.putExtra("serverweburl", service.get(position).getServiceUrl());
                startActivity(fw_details);
            }
        });
        //活动点击事件
        seachHDAdapter.setOnClickItem(new SeachHDAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                Intent baoming = new Intent(SearchActivity.this, HDDetailsActivity.class);
                // Builds the H5 enrollment page URL from the activity id and the cached device
                // type. For id 12 it is H5_BASE_HOST followed by
                // "/enrollDetail.html?targetId=12&deviceType=" and the device type.
                String url = Urls.H5_BASE_HOST + "/enrollDetail.html?"
                        + "targetId=" + activityp.get(position).getId()
                        + "&deviceType=" + deviceType;
                baoming.putExtra("hd_name", "活动报名");
                baoming.putExtra("hd_web", url);
                baoming.putExtra("hd_id", activityp.get(position).getId());
                startActivity(baoming);
            }
        });

        //直播点击事件
        seachLiveAdapter.setOnClickItem(new SeachLiveAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                String id = live.get(position).getId();
                Intent tv_content = new Intent(SearchActivity.this, LiveContentActivity.class);
                tv_content.putExtra("id", id);
                startActivity(tv_content);
            }
        });

        //资讯点击事件
        seachZiXunAdapter.setOnClickItem(new SeachZiXunAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {
                Intent intent2ArcDetailfromAll = new Intent(SearchActivity.this, DetailsActivity.class);
                String id = news.get(position).getId();

                //资讯类型（1：文章，2：图集），根据该属性来区分具体跳转到哪个页面
                switch (news.get(position).getNewsType()) {
                    case 2:
                        String detail = Urls.H5_BASE_HOST
                                + "/tujswiper.html?targetId=" + id
                                + "&deviceType=" + deviceType
                                + "&newsType=2"
                                + "&currentIndex=" + 0;
                        intent2ArcDetailfromAll.putExtra("details", detail);
                        break;
                    case 1:
                        String detail2Article = Urls.H5_BASE_HOST
                                + "/zixunDetail.html?targetId=" + id
                                + "&deviceType=" + deviceType;
                        intent2ArcDetailfromAll.putExtra("details", detail2Article);
                        break;
                    default:
                        break;
                }
                intent2ArcDetailfromAll.putExtra("message_id", id);
                startActivity(intent2ArcDetailfromAll);
            }
        });
        //加载热词
        loadHotWords();

        //添加内容变化监听
        home_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputText = s.toString();
                // Non-empty text requests suggestions and shows the autocomplete list. The clear
                // button's listener is set again on each such change; it empties the box, which
                // then takes the else branch.
                if (!TextUtils.isEmpty(inputText)) {
                    autoComplete(inputText);
                    //联想词
                    seach_oneye.setVisibility(View.GONE);
                    autoCompleteListView.setVisibility(View.VISIBLE);
                    seach_delete_img.setVisibility(View.VISIBLE);
                    seach_delete_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            home_search.setText("");
                        }
                    });

                } else {
                    seach_oneye.setVisibility(View.VISIBLE);//搜索历史
                    autoCompleteListView.setVisibility(View.GONE);
                    seach_delete_img.setVisibility(View.GONE);
                    // History is reloaded from the database each time the box is emptied, so terms
                    // saved since the last load appear. The list is refilled in place because
                    // historyAdapter was given this same instance.
                    historySearchList.clear();
                    historySearchList.addAll(removeDuplicateWithOrder(DaoUtils.getDaoUtils().LoadAll()));
                    historyAdapter.notifyDataSetChanged();
                }
                Log.e("输入过程中执行该方法", "文字变化");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                seach_oneye.setVisibility(View.VISIBLE);//搜索历史
                autoCompleteListView.setVisibility(View.GONE);
                seach_scroll.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);

                Log.e("输入前确认执行该方法", "开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法", "输入结束");
            }
        });

        autoCompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data_remind, the list the current autocomplete adapter shows.
                keywords = data_remind.get(position);
                home_search.setText(keywords);
                seachXQ(keywords);

                // These run after setText and override the watcher, which has just hidden the
                // results and shown the autocomplete list for the non-empty text.
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
                // Among the search paths, only this one, the Go action in keyboardListener and
                // Enter in dispatchKeyEvent save the term; history, hot-word and refresh searches
                // do not.
                saveLocalSearchKeywords(keywords);
            }
        });

        // The first history list is the stored records reduced to unique names, in first-seen
        // order.
        historySearchList = removeDuplicateWithOrder(DaoUtils.getDaoUtils().LoadAll());
        historyAdapter = new HistorySearchAdapter(this, historySearchList);
        historyAdapter.setOnItemClickListener(new HistorySearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes historySearchList, the instance historyAdapter renders. The
                // visibility changes follow setText for the same reason as in the autocomplete
                // handler.
                keywords = historySearchList.get(position);
                home_search.setText(keywords);
                seachXQ(keywords);
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
            }
        });
        history_list.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        // Replaces the listener set on history_delelte in initView. It calls deleteAll on DaoUtils
        // and empties the shown list in place, so the adapter sees an empty list.
        history_delelte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaoUtils.getDaoUtils().deleteAll();
                historySearchList.clear();
                historyAdapter.notifyDataSetChanged();
            }
        });
        seach_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//取消
            }
        });
    }

    /**
     * 热词显示
     */
    private void loadHotWords() {
        // Asks for at most four hot words for type. The access token goes in a header; device
        // type, device id, type and limit go as request parameters.
        String url = Urls.APP_BASE_HOST + Urls.HOT_WORDS;
        OkHttpUtils.get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("type", type)
                .addParams("limit", "4")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {


                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // Parses the body into SearchGson and takes its data list of words.
                        SearchGson searchGson = gson.fromJson(response, SearchGson.class);
                        List<String> data = searchGson.getData();
                        if (data != null) {
                            // Each size fills that many labels in order and clears the rest. A
                            // list of 0 or more than 4 entries matches no case and leaves the
                            // labels unchanged. For example, ["a","b"] puts those words in labels
                            // 1 and 2 and empties 3 and 4.
                            switch (data.size()) {
                                case 1:
                                    text_Search1.setText(data.get(0));
                                    text_Search2.setText("");
                                    text_Search3.setText("");
                                    text_Search4.setText("");
                                    break;
                                case 2:
                                    text_Search1.setText(data.get(0));
                                    text_Search2.setText(data.get(1));
                                    text_Search3.setText("");
                                    text_Search4.setText("");
                                    break;
                                case 3:
                                    text_Search1.setText(data.get(0));
                                    text_Search2.setText(data.get(1));
                                    text_Search3.setText(data.get(2));
                                    text_Search4.setText("");
                                    break;
                                case 4:
                                    text_Search1.setText(data.get(0));
                                    text_Search2.setText(data.get(1));
                                    text_Search3.setText(data.get(2));
                                    text_Search4.setText(data.get(3));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 搜索详情
     */
    private void seachXQ(String keywords) {
        // Shows the loading dialog, which both callbacks dismiss. The request always asks for page
        // 1 with 20 items, with type sent as range.
        loadingDailog.show();
        String url = Urls.APP_BASE_HOST + Urls.HYBRID_SEARCH;
        OkHttpUtils.get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("keywords", keywords)
                .addParams("range", type)
                .addParams("pageNum", "1")
                .addParams("pageSize", "20")
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loadingDailog.dismiss();
                        // The last keyword's results are hidden, as they don't match this one.
                        seach_fw.setVisibility(View.GONE);
                        seach_hd.setVisibility(View.GONE);
                        seach_zb.setVisibility(View.GONE);
                        seach_zx.setVisibility(View.GONE);
                        Toast.makeText(SearchActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {

                        loadingDailog.dismiss();
                        Gson gson = new Gson();
                        // 搜索结果
                        SeachResultGson seachResultGson = gson.fromJson(response, SeachResultGson.class);

                        // All four sections are handled the same way. The shared list is cleared
                        // and the new items are copied in; the section is shown only when its list
                        // is non-null and non-empty, and then its adapter is notified. For
                        // example, a response with 3 services and a null newsList shows seach_fw
                        // with 3 rows and hides seach_zx with its list empty.
                        SeachResultGson.DataBean data = seachResultGson.getData();
                        List<SeachResultGson.DataBean.ServiceListBean> serviceList = data.getServiceList();//服务
                        List<SeachResultGson.DataBean.ActivityListBean> activityList = data.getActivityList();//活动
                        List<SeachResultGson.DataBean.LiveListBean> liveList = data.getLiveList();//直播
                        List<SeachResultGson.DataBean.NewsListBean> newsList = data.getNewsList();//资讯

                        //服务
                        service.clear();
                        if (serviceList != null && serviceList.size() != 0) {
                            service.addAll(serviceList);
                            seach_fw.setVisibility(View.VISIBLE);
                        } else {
                            seach_fw.setVisibility(View.GONE);
                        }
                        seachFuWuAdapter.notifyDataSetChanged();

                        //活动
                        activityp.clear();
                        if (activityList != null && activityList.size() != 0) {
                            activityp.addAll(activityList);
                            seach_hd.setVisibility(View.VISIBLE);
                        } else {
                            seach_hd.setVisibility(View.GONE);
                        }
                        seachHDAdapter.notifyDataSetChanged();
                        //直播
                        live.clear();
                        if (liveList != null && liveList.size() != 0) {
                            live.addAll(liveList);
                            seach_zb.setVisibility(View.VISIBLE);
                        } else {
                            seach_zb.setVisibility(View.GONE);
                        }
                        seachLiveAdapter.notifyDataSetChanged();
                        //资讯
                        news.clear();
                        if (newsList != null && newsList.size() != 0) {
                            news.addAll(newsList);
                            seach_zx.setVisibility(View.VISIBLE);
                        } else {
                            seach_zx.setVisibility(View.GONE);
                        }
                        seachZiXunAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * 监听软键盘中的搜索
     */
    private void keyboardListener() {
        // Runs after initView, so this listener replaces the IME_ACTION_SEARCH one set there, and
        // only IME_ACTION_GO is acted on. Returning false leaves the action to the default
        // handling as well.
        home_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    seach_oneye.setVisibility(View.GONE);
                    // The trimmed text is both searched and saved; saveLocalSearchKeywords skips
                    // it when it is empty.
                    keywords = home_search.getText().toString().trim();
                    seachXQ(keywords);
                    saveLocalSearchKeywords(keywords);
                }
                return false;
            }
        });

    }

    /**
     * Finds views, sets up layouts and listeners, and reads the "type" extra. initData depends on
     * all of these.
     */
    private void initView() {
        // The dialog can be dismissed with back or by touching outside it, which does not cancel
        // the request it covers.
        loadingDailog = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        deviceType = UrlParams.getDeviceType();//设备类型
        home_search = findViewById(R.id.home_search);
        seach_oneye = findViewById(R.id.seach_oneye);
        autoCompleteListView = findViewById(R.id.search_listView);
        // Turns on the ListView's text filtering for the autocomplete list.
        autoCompleteListView.setTextFilterEnabled(true);
        seach_delete_img = findViewById(R.id.seach_delete_img);
        //服务
        seach_fuwu = findViewById(R.id.seach_fuwu);
        // Each result RecyclerView gets its own layout manager, because a layout manager is
        // attached to one RecyclerView at a time. Each one is created with
        // setScrollEnabled(false).
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        seach_fuwu.setLayoutManager(linearLayoutManager);

        //活动
        seach_huodong = findViewById(R.id.seach_huodong);
        CustomLinearLayoutManager linearLayoutManager2 = new CustomLinearLayoutManager(this);
        linearLayoutManager2.setScrollEnabled(false);
        seach_huodong.setLayoutManager(linearLayoutManager2);

        //直播
        seach_zhibo = findViewById(R.id.seach_zhibo);
        CustomLinearLayoutManager linearLayoutManager3 = new CustomLinearLayoutManager(this);
        linearLayoutManager3.setScrollEnabled(false);
        seach_zhibo.setLayoutManager(linearLayoutManager3);
        //资讯
        seach_zixun = findViewById(R.id.seach_zixun);
        CustomLinearLayoutManager linearLayoutManager4 = new CustomLinearLayoutManager(this);
        linearLayoutManager4.setScrollEnabled(false);
        seach_zixun.setLayoutManager(linearLayoutManager4);

        seach_fw = findViewById(R.id.seach_fw);
        seach_hd = findViewById(R.id.seach_hd);
        seach_zb = findViewById(R.id.seach_zb);
        seach_zx = findViewById(R.id.seach_zx);
        seach_scroll = findViewById(R.id.seach_scroll);
        seach_cancle = findViewById(R.id.seach_cancle);

        history_list = findViewById(R.id.history_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // History terms are laid out in a grid of 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(SearchActivity.this, 4);
        history_list.setLayoutManager(layoutManager);
        history_delelte = findViewById(R.id.history_delelte);
        // This listener is replaced in initData, and onClick has no case for this id.
        history_delelte.setOnClickListener(this);

        Intent intent = getIntent();
        // Must be read here, before initData, because loadHotWords sends it.
        type = intent.getStringExtra("type");//类型

        // An EditText keeps one editor action listener, so this one is replaced when onCreate
        // calls keyboardListener right after initData.
        home_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = home_search.getText().toString().trim();
                    seachXQ(text);
                    seach_scroll.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    autoCompleteListView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        //刷新加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String text = home_search.getText().toString().trim();
                seachXQ(text);
                refreshLayout.finishRefresh();
            }
        });
        //加载监听
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // No further page is requested: load-more ends at once, so the results stay at the
            // single page that seachXQ asks for.
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadmore();//不延迟结束加载
            }
        });
    }


    /**
     * 匹配关键字
     */
    private void autoComplete(String keywords) {
        // Cancels any still-pending request tagged with this activity before sending the new one,
        // so a slow reply for earlier text does not follow a newer one. Only this request carries
        // the tag, so hot-word and search requests are not cancelled.
        OkHttpUtils.getInstance().cancelTag(this);
        String url = Urls.APP_BASE_HOST + Urls.SEARCH_AUTO_COMPLETE;
        OkHttpUtils.get()
                .addParams("deviceType", UrlParams.getDeviceType())
                .addParams("deviceId", UrlParams.getDeviceId())
                .addHeader("accessToken", UrlParams.getToken())
                .addParams("type", type)//类型
                .addParams("limit", "20")
                .addParams("text", keywords)
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // Set on each response; no other code reads it.
                    private HomeSeachAdapter homeSeachAdapter;

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("KKKKK", response + "");
                        Gson gson = new Gson();
                        SeachRemindGson remindGson = gson.fromJson(response, SeachRemindGson.class);
                        data_remind.clear();
                        List<String> data = remindGson.getData();
                        // A null or empty list leaves data_remind empty, so the autocomplete list
                        // shows no rows.
                        if (data != null && data.size() > 0) {
                            data_remind.addAll(data);
                        }
                        // A new adapter is built over data_remind on each response and replaces
                        // the previous one.
                        homeSeachAdapter = new HomeSeachAdapter(data_remind, SearchActivity.this);
                        autoCompleteListView.setAdapter(homeSeachAdapter);
                        homeSeachAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 监听回车键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Catches Enter before the focused view gets it. Returning true consumes it, so the
        // EditText never receives it, and every other key goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            //回车键，隐藏键盘
            InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (m.isActive()) {
                // Hides the soft keyboard from the window of the focused view.
                m.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
            keywords = home_search.getText().toString().trim();
            // Writing the trimmed text back runs the text watcher, so the visibility changes after
            // it are the ones left showing.
            home_search.setText(keywords);
            seach_oneye.setVisibility(View.GONE);
            seachXQ(keywords);
            seach_scroll.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            autoCompleteListView.setVisibility(View.GONE);
            //保存到本地数据库
            saveLocalSearchKeywords(keywords);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 保存搜索关键字到本地
     */
    private void saveLocalSearchKeywords(String keywords) {
        // Null and empty terms are never stored.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }

        // Loads all records and scans for an equal name; a match skips the insert, so each term is
        // stored once. With "park" and "library" stored, saving "library" matches at index 1 and
        // inserts nothing, while "pool" matches none and is inserted. The equals check is
        // case-sensitive, so "Park" and "park" are stored separately.
        List<HistoryBean> list = DaoUtils.getDaoUtils().LoadAll();
        boolean isExistedSameRecord = false;
        for (int i = 0; i < list.size(); i++) {
            if (keywords.equals(list.get(i).getName())) {
                isExistedSameRecord = true;
                break;
            }
        }

        if (!isExistedSameRecord) {
            DaoUtils.getDaoUtils().insert(keywords);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case reads its label's text, searches it and switches to the results panel in the
        // same order as the other pick handlers, with setText before the visibility changes.
        switch (v.getId()) {
            case R.id.text_Search1:
                keywords = text_Search1.getText().toString();
                home_search.setText(keywords);
                seachXQ(keywords);
                seach_oneye.setVisibility(View.GONE);
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            case R.id.text_Search2:
                keywords = text_Search2.getText().toString();
                home_search.setText(keywords);
                seachXQ(keywords);
                seach_oneye.setVisibility(View.GONE);
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);

                break;
            case R.id.text_Search3:
                keywords = text_Search3.getText().toString();
                home_search.setText(keywords);
                seachXQ(keywords);
                seach_oneye.setVisibility(View.GONE);
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
            case R.id.text_Search4:
                keywords = text_Search4.getText().toString();
                home_search.setText(keywords);
                seachXQ(keywords);
                seach_oneye.setVisibility(View.GONE);
                seach_scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                autoCompleteListView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 取出数据库中的记录名称放在集合中，去重并保持顺序
     */
    private List<String> removeDuplicateWithOrder(List<HistoryBean> data) {
        // set.add returns false for a name already seen, so only the first occurrence is kept and
        // order is preserved. For example, names ["a","b","a","c"] give ["a","b","c"].
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (HistoryBean element : data) {
            if (set.add(element.getName())) {
                newList.add(element.getName());
            }
        }
        return newList;
    }
}
