// Small replacement for SmartRefreshLayout's RefreshLayout: the finish calls the listeners get.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore(int delayed);
}
