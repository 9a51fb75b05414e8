/*
 * Starts load-more automatically when the target view is scrolled to its bottom, and tracks a
 * state so each bottom reach starts at most one load. A scroll listener bound in the constructor
 * calls checkAutoLoad, which starts loading only in the auto-loading state while load-more is
 * enabled and idle. Callers then report the outcome through onLoadComplete or onLoadFail, which
 * either reset the state or disable loading. Each of these lifecycle calls is also passed on to
 * the footer view when that view implements LoadMoreMode.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.component.swipe.view.SwipeLayout;

/**
 * 上拉自动加载
 * 当上拉到底部时，自动显示 footer 的加载效果
 */
public class AutoLoadMoreMode implements LoadMoreMode {

    private SwipeLayout swipeLayout;
    private int state;
    private boolean autoLoad;

    public AutoLoadMoreMode(SwipeLayout swipeLayout, boolean autoLoad) {
        this.swipeLayout = swipeLayout;
        this.autoLoad = autoLoad;
        // Without auto load no scroll listener is attached, so scrolling never starts a load from
        // this class.
        if (autoLoad) {
            bindScrollListener(swipeLayout.getTargetView());
        }
        onReset();
    }

    /**
     * 监听滚动到了最底部
     */
    private void bindScrollListener(View v) {
        // From API 23 any view offers scroll-change callbacks; older releases are only supported
        // for RecyclerView and AbsListView through their own scroll listeners, and any other view
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            v.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                checkAutoLoad(v);
            });
        } else if (v instanceof RecyclerView) {
            ((RecyclerView) v).addOnScrollListener(new RecyclerScrollListener(this, v));
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setOnScrollListener(new AbsListScrollListener(this, v));
        } else {
            throw new IllegalArgumentException("this target view not support auto load more mode below 23 SDK");
        }
    }

    private static final int STATE_AUTO_LOADING = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_SHOW_NO_MORE = -1;
    private static final int STATE_LOAD_FAIL = 3;

    @Override
    public void onReset() {
        // Re-enables load more, undoing the disable applied by a no-more completion.
        swipeLayout.setLoadMoreEnabled(true);
        if (autoLoad) {
            state = STATE_AUTO_LOADING;
        } else {
            state = STATE_SHOW_NO_MORE;
        }
        // The footer gets the same reset when it implements LoadMoreMode, so its display follows
        // this state.
        if (swipeLayout.getFooterView() instanceof LoadMoreMode) {
            ((LoadMoreMode) swipeLayout.getFooterView()).onReset();
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        swipeLayout.setLoadingMore(loadingMore);
        if (loadingMore) {
            state = STATE_LOADING;
        } else {
            onReset();
        }
    }

    @Override
    public void onLoadComplete(boolean noMore) {
        swipeLayout.setLoadingMore(false);
        if (noMore) {
            state = STATE_NO_MORE;
            // With load more disabled, checkAutoLoad stops starting loads until onReset enables it
            // again.
            swipeLayout.setLoadMoreEnabled(false);
        } else {
            onReset();
            swipeLayout.onLoadMoreFinished();
        }
        if (swipeLayout.getFooterView() instanceof LoadMoreMode) {
            ((LoadMoreMode) swipeLayout.getFooterView()).onLoadComplete(noMore);
        }
    }

    final void checkAutoLoad(View v) {
        // Direction 1 asks whether the content can still scroll down; false means its bottom has
        // been reached.
        if (!canScrollDown(v)) {
            if (swipeLayout.isLoadMoreEnabled() && !swipeLayout.isLoadingMore()) {
                // State is switched to loading before the load starts, so further scroll events
                // during the load fail this check and don't start a second one.
                if (state == STATE_AUTO_LOADING) {
                    state = STATE_LOADING;
                    swipeLayout.startLoadingMore(true, true);
                }
            }
        }
    }

    @Override
    public void onLoadFail() {
        state = STATE_LOAD_FAIL;
        // 关闭加载窗口，重新恢复状态
        swipeLayout.setLoadingMore(false);
        // onReset re-enables load more and sets the state from autoLoad, so a later bottom scroll
        // can start another load.
        onReset();
        if (swipeLayout.getFooterView() instanceof LoadMoreMode) {
            ((LoadMoreMode) swipeLayout.getFooterView()).onLoadFail();
        }
    }


    private boolean canScrollDown(View view) {
        return ViewCompat.canScrollVertically(view, 1);
    }
}
