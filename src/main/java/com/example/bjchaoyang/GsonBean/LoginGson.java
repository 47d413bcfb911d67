/*
 * Request body for phone login, built through the setters and turned into JSON by Gson. A field
 * left unset stays null, and Gson leaves out null fields by default.
 */
package com.example.bjchaoyang.GsonBean;

/**
 * Body of Urls.MOBILE_LOGIN.
 */
public class LoginGson {
    private String mobile;
    private String verifyCode;
    private String deviceType;
    private String deviceId;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
