package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * Answer of Urls.SEARCH_AUTO_COMPLETE: the suggested words.
 */
public class SeachRemindGson {
    private int code;
    private String msg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
