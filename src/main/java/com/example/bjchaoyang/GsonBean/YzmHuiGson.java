/*
 * Gson target for the verification-code answer; only the status code is read.
 */
package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.VerifyCode.
 */
public class YzmHuiGson {
    private int code;

    public int getCode() {
        return code;
    }
}
