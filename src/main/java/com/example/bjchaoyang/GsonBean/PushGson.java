package com.example.bjchaoyang.GsonBean;

/**
 * The push field of detailUserInfo's answer.
 */
public class PushGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean push;

        public boolean isPush() {
            return push;
        }
    }
}
