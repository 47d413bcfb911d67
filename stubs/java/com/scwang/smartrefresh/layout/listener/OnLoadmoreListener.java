/*
 * Stand-in for SmartRefreshLayout's load-more callback (SmartRefreshLayout library, not served by
 * any registry).
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
