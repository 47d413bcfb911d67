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

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public static class NewsListBean {
            private String id;
            private String title;
            private String newsTime;
            private int newsType;
            private int displayOrder;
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

            public int getNewsType() {
                return newsType;
            }

            public int getDisplayOrder() {
                return displayOrder;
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
