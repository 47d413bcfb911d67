/*
 * Gson target for the user's message list: a status code and messages, each with a title, time and
 * content, all kept as the strings the server sends.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * Answer of userMsgList: the user's messages.
 */
public class MyMsgGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each element of the JSON data array becomes one DataBean.
     */
    public static class DataBean {
        private String title;
        private String time;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
