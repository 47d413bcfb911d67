package com.example.bjchaoyang.GsonBean;

/**
 * Body of Urls.VerifyCode: the phone number to send a code to.
 */
public class YzmGson {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
