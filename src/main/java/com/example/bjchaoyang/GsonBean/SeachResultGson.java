package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * Answer of Urls.HYBRID_SEARCH: the matching services, activities, lives and news.
 */
public class SeachResultGson {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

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

        public static class ServiceListBean {
            private String serviceName;
            private String serviceUrl;
            private String iconFocus;

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceUrl() {
                return serviceUrl;
            }

            public String getIconFocus() {
                return iconFocus;
            }
        }

        public static class ActivityListBean {
            private String id;
            private String activityName;
            private String coverUrl;

            public String getId() {
                return id;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getCoverUrl() {
                return coverUrl;
            }
        }

        public static class LiveListBean {
            private String id;
            private String coverUrl;
            private String liveName;
            private int liveStatus;

            public String getId() {
                return id;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getLiveName() {
                return liveName;
            }

            public int getLiveStatus() {
                return liveStatus;
            }
        }

        public static class NewsListBean {
            private String id;
            private String title;
            private String newsTime;
            private int displayOrder;
            private int newsType;
            private List<ImgListBean> imgList;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getNewsTime() {
                return newsTime;
            }

            public int getDisplayOrder() {
                return displayOrder;
            }

            public int getNewsType() {
                return newsType;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }

            public static class ImgListBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
