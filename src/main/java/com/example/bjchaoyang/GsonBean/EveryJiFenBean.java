package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.SCORE_UPDATE.
 */
public class EveryJiFenBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
