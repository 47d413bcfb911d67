package com.example.bjchaoyang.GsonBean;

import java.util.List;

/**
 * Answer of Urls.HOT_WORDS: the hot search words.
 */
public class SearchGson {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
