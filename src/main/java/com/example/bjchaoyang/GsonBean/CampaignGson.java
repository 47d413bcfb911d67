/*
 * Gson target for the activity list: a status code and a list of activities, each with an id,
 * name, type, cover image, start time and end time. Gson fills the fields, and the rest of the
 * code reads them only through getters. Times stay as the strings the server sends.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 活动列表
 */
public class CampaignGson {
    /**
     * Zero when the JSON omits it, because Gson leaves a missing int field at its default.
     */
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
        private String activityName;
        private int activityType;
        private String coverUrl;
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
