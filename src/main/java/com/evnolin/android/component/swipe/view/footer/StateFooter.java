package com.evnolin.android.component.swipe.view.footer;

import android.view.View;

import com.evnolin.android.component.swipe.view.listener.OnLoadMoreListener;

/**
 * 有更新到底, 无更多了等状态的 footer
 */
public interface StateFooter {
    /**
     * 显示加载完毕
     */
    void showNoMore();

    /**
     * 显示加载还有最新
     */
    void showLoadComplete();

    /**
     * 设置加载更多的点击监听
     * @param loadMoreClickListener
     */
    void setLoadMoreClickListener(View.OnClickListener loadMoreClickListener);

    /**
     * 初始化重新加载的点击监听
     * @param retryClickListener
     */
    void setLoadRetryClickListener(View.OnClickListener retryClickListener);

    /**
     * 为了兼容旧上拉加载更多接口
     * @param listener
     */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /**
     * 显示加载失败
     */
    void showLoadFail();

    /**
     * 显示正在加载中
     */
    void showLoading();
}
