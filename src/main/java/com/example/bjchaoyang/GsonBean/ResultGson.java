package com.example.bjchaoyang.GsonBean;

/**
 * Answer of the my-page posts (feedback, nickname, push switch): code and message.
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
