/*
 * Gson target for a news list: a status code and news items, each with an id, title, time, display
 * order, type flags and image list. XihuanGson extends this class, and the search and channel news
 * items extend its DataBean, so they all share these fields.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 资讯列表
 */
public class MessageListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String newsTime;
        private int displayOrder;
        /**
         * These int fields are 0 when the JSON omits them, so a real 0 cannot be told apart from a
         * missing value.
         */
        private int newsType;
        private int listLayout;
        private int simpleNewsFlag;
        /**
         * Each image arrives as an object with a url field rather than a plain string, which is
         * why ImgListBean exists. The list is null when an item has no imgList.
         */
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

        public int getListLayout() {
            return listLayout;
        }

        public int getSimpleNewsFlag() {
            return simpleNewsFlag;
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
