package com.example.bjchaoyang.GsonBean;

/**
 * Answer of the posts that return only code and message (feedback, nickname, push switch, saved services).
 */
public class ResultGson {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
