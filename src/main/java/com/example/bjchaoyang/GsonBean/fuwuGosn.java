/*
 * Gson target for the service list: a code and services, each with an id, name, page URL and icon
 * URL. serviceFragment opens serviceUrl and uses serviceName as the page title.
 */
package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * 服务
 */
public class fuwuGosn {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Each element of the JSON data array becomes one DataBean, and a missing key leaves its field
     * null.
     */
    public static class DataBean {
        private String id;
        private String serviceName;
        private String serviceUrl;
        private String iconFocus;

        public String getId() {
            return id;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public String getIconFocus() {
            return iconFocus;
        }
    }
}
