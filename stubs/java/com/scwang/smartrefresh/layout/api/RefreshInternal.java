// Stand-in for SmartRefreshLayout 1.x (not served): what the layout tells a header or footer view as it is pulled and released.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    /** percent: the pulled distance over the view's height (1 = far enough to trigger). */
    void onMoving(float percent);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
