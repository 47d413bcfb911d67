package com.example.bjchaoyang.GsonBean;

/**
 * Answer of Urls.SCORE_UPDATE.
 */
public class EveryJiFenBean extends ResultGson {
}
