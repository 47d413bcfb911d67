/*
 * Gson target for a live list: a status code and live items, each with an id, cover URL, name and
 * status. PlayGson, LiveDetailGson and the search result's live list extend this class or its
 * item, so a field added here appears in all of them.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 直播列表
 */
public class PalyGson {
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
        private String coverUrl;
        private String liveName;
        /**
         * Zero when the JSON omits it, because Gson leaves a missing int field at its default.
         */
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
}
