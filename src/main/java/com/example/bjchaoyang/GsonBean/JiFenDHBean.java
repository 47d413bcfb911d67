package com.example.bjchaoyang.GsonBean;

/**
 * Body of Urls.SCORE_UPDATE: what the points are for ("1" daily login).
 */
public class JiFenDHBean {
    private String source;

    public void setSource(String source) {
        this.source = source;
    }
}
