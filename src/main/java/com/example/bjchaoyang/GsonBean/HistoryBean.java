package com.example.bjchaoyang.GsonBean;

/**
 * One stored search keyword (a row of DaoUtils' history table).
 */
public class HistoryBean {
    private String name;

    public HistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
