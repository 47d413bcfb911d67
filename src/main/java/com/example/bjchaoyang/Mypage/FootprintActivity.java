package com.example.bjchaoyang.Mypage;

import com.example.bjchaoyang.GsonBean.url.Urls;

/**
 * 我的足迹: the news the user viewed, shown as 我的收藏 shows its news.
 */
public class FootprintActivity extends CollectActivity {

    @Override
    protected String title() {
        return "我的足迹";
    }

    @Override
    protected String path() {
        return Urls.USER_VIEW_LIST;
    }
}
