/*
 * Gson target for one channel's news: a code and a single data object holding the channel code,
 * the channel name and its news items. The items reuse the fields of MessageListGson's items.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 动态频道
 */
public class dynamicGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String channelCode;
        private String channelName;
        private List<NewsListBean> newsList;

        public String getChannelCode() {
            return channelCode;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * Null when the JSON has no newsList field.
         */
        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public static class NewsListBean extends MessageListGson.DataBean {
        }
    }
}
