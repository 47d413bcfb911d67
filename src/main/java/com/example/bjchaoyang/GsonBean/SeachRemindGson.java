package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.SEARCH_AUTO_COMPLETE: the suggested words.
 */
public class SeachRemindGson extends SearchGson {
}
