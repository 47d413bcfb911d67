/*
 * Gson target for the user's channels: a status code and a list of code and name pairs.
 * messageFragment uses each code for a page and each name for its tab.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * The user's news channels, in tab order.
 */
public class ChannelGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
