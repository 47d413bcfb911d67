/*
 * Request body for third-party login, filled through the setters and serialized by Gson.
 */
package com.example.bjchaoyang.GsonBean;

/**
 * Body of Urls.THIRD_LOGIN. thirdAuthType: 1 WeChat, 2 QQ, 3 Sina.
 */
public class ThirdLoginJson {
    private String code;
    /**
     * The boxed Integer fields stay null until their setter runs, so Gson leaves them out of the
     * JSON instead of sending 0.
     */
    private Integer thirdAuthType;
    private Integer sex;
    private String headerUrl;
    private String nickName;
    private String userId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setThirdAuthType(int thirdAuthType) {
        this.thirdAuthType = thirdAuthType;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
