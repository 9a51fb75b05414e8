/*
 * Contract shared by the load-more modes: reset, switch loading, and report completion or failure.
 */
package com.evnolin.android.component.swipe.view.footer;

public interface LoadMoreMode {
    void onReset();

    void setLoadingMore(boolean loadingMore);

    /**
     * @param noMore 是否没有更多数据
     */
    void onLoadComplete(boolean noMore);

    void onLoadFail();
}
