/*
 * Gson target for user data: a code, a message, and the user's access token, avatar URL, nickname,
 * total score, phone number and push flag. LoginHuiGson extends this class, so the login answer is
 * read into the same fields.
 */
package com.example.bjchaoyang.GsonBean;

/**
 * A user's data as the server answers it (Urls.THIRD_LOGIN, the user info with its push switch).
 */
public class UserDateBean {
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
        /**
         * Declared as a String, so Gson takes a numeric JSON value as its text.
         */
        private String totalScore;
        private String telephone;
        /**
         * False when the JSON omits push.
         */
        private boolean push;

        public String getAccessToken() {
            return accessToken;
        }

        public String getHeaderUrl() {
            return headerUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isPush() {
            return push;
        }
    }
}
