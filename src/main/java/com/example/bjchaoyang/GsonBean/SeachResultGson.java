/*
 * Gson target for the hybrid search: one data object holding four lists. Each list's item type
 * extends the matching list bean, so search results carry the same fields as the service,
 * activity, live and news lists.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * Answer of Urls.HYBRID_SEARCH: the matching services, activities, lives and news.
 */
public class SeachResultGson {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the lists is null when the JSON lacks its field, while an empty JSON array gives an
     * empty list.
     */
    public static class DataBean {
        private List<ServiceListBean> serviceList;
        private List<ActivityListBean> activityList;
        private List<LiveListBean> liveList;
        private List<NewsListBean> newsList;

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        /**
         * These empty subclasses exist only to give Gson a concrete element type; Gson fills the
         * inherited fields from the JSON.
         */
        public static class ServiceListBean extends fuwuGosn.DataBean {
        }

        public static class ActivityListBean extends CampaignGson.DataBean {
        }

        public static class LiveListBean extends PalyGson.DataBean {
        }

        public static class NewsListBean extends MessageListGson.DataBean {
        }
    }
}
