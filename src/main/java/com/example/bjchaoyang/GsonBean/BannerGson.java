/*
 * Gson target for the carousel answer: a list of slides, each with an image URL, alt text,
 * targetType, targetId and activityType read from JSON keys of the same names.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 轮播图
 */
public class BannerGson {
    /**
     * Null when the JSON has no data field, because Gson leaves absent fields at their default
     * values.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String imageAlt;
        private int targetType;
        private String targetId;
        private int activityType;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageAlt() {
            return imageAlt;
        }

        public int getTargetType() {
            return targetType;
        }

        public String getTargetId() {
            return targetId;
        }

        public int getActivityType() {
            return activityType;
        }
    }
}
