/*
 * Callback a load-more mode invokes when the user taps retry after a failed load.
 */
package com.evnolin.android.component.swipe.view.listener;

/**
 * 重试的回调接口
 */
public interface OnRetryListener {

    void onRetry();
}
