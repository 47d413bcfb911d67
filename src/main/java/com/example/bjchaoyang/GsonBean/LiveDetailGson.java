package com.example.bjchaoyang.GsonBean;

/**
 * 直播详情
 */
public class LiveDetailGson {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String liveName;
        private int liveStatus;
        private String coverUrl;
        private String streamUrl;

        public String getLiveName() {
            return liveName;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getStreamUrl() {
            return streamUrl;
        }
    }
}
