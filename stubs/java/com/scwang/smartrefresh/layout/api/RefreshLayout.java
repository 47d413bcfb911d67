/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (SmartRefreshLayout library, not served
 * by any registry).
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void finishRefresh();

    void finishLoadmore();
}
