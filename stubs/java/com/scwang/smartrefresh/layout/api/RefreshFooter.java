// Stand-in for SmartRefreshLayout 1.x (not served): marks a child view as the load-more footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (or clears) the "no more data" state. */
    boolean setNoMoreData(boolean noMoreData);
}
