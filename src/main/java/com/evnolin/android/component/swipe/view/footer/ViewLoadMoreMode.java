/*
 * Manages a separate state view implementing StateFooter: it tracks load-more state, switches the
 * footer display, and after the last page decides whether the footer stays shown. Footer taps and
 * the footer's load-more trigger are wired in the constructor, and each acts in just one state
 * (tap prompt, failure or auto-loading), so repeated events during a load are ignored. When
 * onLoadComplete reports no more data, the footer is refreshed just before the next draw by
 * AutoLoadPreDrawListener, which reads the package-visible swipeLayout field and calls
 * refreshFooterLayout.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.view.View;

import com.evnolin.android.component.swipe.view.SwipeLayout;
import com.evnolin.android.component.swipe.view.listener.OnRetryListener;

/**
 * 这里把底部的显示和隐藏逻辑也写在这里
 */
public class ViewLoadMoreMode implements LoadMoreMode {

    private StateFooter stateFooter;
    private View footerView;
    SwipeLayout swipeLayout;
    /**
     * 0 always shows the footer, 1 hides it when the content can't scroll either way, 2 always
     * hides it; any other value acts like 0.
     */
    private int visibilityMode = 0;
    /**
     * Largest footer height seen so far, kept so the footer can be restored after being collapsed
     * to zero height.
     */
    private int maxHeight;
    private boolean autoLoad;
    private int state;
    private OnRetryListener retryAction;

    public ViewLoadMoreMode(SwipeLayout swipeLayout, View stateView, boolean autoLoad, int visibilityMode, OnRetryListener retryListener) {
        // Checked first, since the view is driven only through StateFooter.
        if (!(stateView instanceof StateFooter)) {
            throw new IllegalArgumentException("State view must be implement StateFooter");
        }
        stateFooter = (StateFooter) stateView;
        this.swipeLayout = swipeLayout;
        this.footerView = stateView;
        this.autoLoad = autoLoad;
        this.visibilityMode = visibilityMode;
        retryAction = retryListener;
        stateFooter.setLoadMoreClickListener(v -> {
            if (autoLoad || state != STATE_SHOW_NO_MORE) {
                return;
            }
            // State moves to loading before the listener is called, so taps during the load fail
            // the check above.
            state = STATE_LOADING;
            stateFooter.showLoading();
            this.swipeLayout.getLoadMoreListener().onLoadMore();
        });
        stateFooter.setLoadRetryClickListener(v -> {
            if (retryAction == null) {
                return;
            }
            // Retry only acts after onLoadFail; the check reads the field while the call goes
            // through the constructor argument, which holds the same listener.
            if (state == STATE_LOAD_FAIL) {
                state = STATE_LOADING;
                stateFooter.showLoading();
                retryListener.onRetry();
            }
        });
        stateFooter.setOnLoadMoreListener(() -> {
            // Only an idle auto-loading footer can start a load, and not while the layout is
            // refreshing.
            if (state != STATE_AUTO_LOADING) {
                return;
            }
            if (this.swipeLayout.isRefreshing()) {
                return;
            }
            setLoadingMore(true);
            // Unlike the tap path, this path null-checks the layout's listener before calling it.
            if (this.swipeLayout.getLoadMoreListener() != null) {
                this.swipeLayout.getLoadMoreListener().onLoadMore();
            }
        });
        onReset();
    }

    private static final int STATE_AUTO_LOADING = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_SHOW_NO_MORE = -1;
    private static final int STATE_LOAD_FAIL = 3;

    /**
     * Run from the pre-draw listener after a no-more completion: shows the completed footer,
     * updates the cached height, then applies visibilityMode.
     */
    final void refreshFooterLayout() {
        stateFooter.showLoadComplete();
        /*
         * 缓存 footerView 的最大高度, 隐藏时把高度设为 0, 显示时再恢复
         */
        if (footerView.getHeight() > 0) {
            // Takes the measured height once laid out, else a positive fixed layout height (wrap
            // and match heights are negative and skipped); e.g. a 120 px footer later set to
            // height 0 leaves maxHeight at 120, which mode 1 restores once the content scrolls
            // again.
            if (maxHeight < footerView.getHeight()) {
                maxHeight = footerView.getHeight();
            }
        } else if (footerView.getLayoutParams().height > 0) {
            if (maxHeight < footerView.getLayoutParams().height) {
                maxHeight = footerView.getLayoutParams().height;
            }
        }
        switch (visibilityMode) {
            case 1:
                // 内容不能滚动时隐藏 footer
                if (!swipeLayout.getTargetView().canScrollVertically(-1) &&
                        !swipeLayout.getTargetView().canScrollVertically(1)) {

                    // When all the content fits (no scroll up or down), the footer is made
                    // invisible and zero-height so it takes no space.
                    footerView.setVisibility(View.INVISIBLE);
                    footerView.getLayoutParams().height = 0;
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    // Restores the cached height, which is 0 if no positive height was ever seen.
                    footerView.getLayoutParams().height = maxHeight;
                }
                break;
            case 2:
                footerView.setVisibility(View.GONE);
                // 高度同时置为 0
                footerView.getLayoutParams().height = 0;
                break;
            default:
                // Default mode leaves the layout height untouched.
                footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // Only the state and footer are updated; the layout's loading flag is not touched here.
        if (loadingMore) {
            state = STATE_LOADING;
            stateFooter.showLoading();
        } else {
            onReset();
        }
    }

    @Override
    public void onReset() {
        if (autoLoad) {
            state = STATE_AUTO_LOADING;
            stateFooter.showLoading();
        } else {
            state = STATE_SHOW_NO_MORE;
            stateFooter.showNoMore();
        }
    }

    @Override
    public void onLoadComplete(boolean noMore) {
        if (noMore) {
            state = STATE_NO_MORE;
            // 等待测量完毕后再刷新 footer 的显示, 显示或隐藏依据 visibilityMode
            swipeLayout.getTargetView().getViewTreeObserver().addOnPreDrawListener(new AutoLoadPreDrawListener(this));
        } else {
            onReset();
        }
    }

    @Override
    public void onLoadFail() {
        // LOAD_FAIL is the only state in which the retry tap acts.
        state = STATE_LOAD_FAIL;
        stateFooter.showLoadFail();
    }
}
