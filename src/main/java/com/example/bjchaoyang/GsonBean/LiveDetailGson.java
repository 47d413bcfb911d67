/*
 * Gson target for one live stream's details: a code, a message, the live-list item fields
 * inherited from PalyGson.DataBean (which Gson also fills), and the stream URL.
 */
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

    public static class DataBean extends PalyGson.DataBean {
        private String streamUrl;

        public String getStreamUrl() {
            return streamUrl;
        }
    }
}
