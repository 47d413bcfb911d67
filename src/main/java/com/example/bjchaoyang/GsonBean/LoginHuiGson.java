package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.MOBILE_LOGIN: the same user data as UserDateBean.
 */
public class LoginHuiGson extends UserDateBean {
}
