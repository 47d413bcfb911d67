package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.MOBILE_LOGIN.
 */
public class LoginHuiGson {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessToken;
        private String headerUrl;
        private String nickName;

        public String getAccessToken() {
            return accessToken;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
