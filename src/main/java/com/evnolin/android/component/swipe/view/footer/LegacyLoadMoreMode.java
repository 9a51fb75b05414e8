/*
 * Drives the layout's footer view, which must implement StateFooter, through load-more states in
 * either automatic or tap-to-load mode. The constructor wires three footer callbacks: retry taps
 * call the retry listener after a failure, load-more taps start a manual load, and the footer's
 * own load-more trigger switches to loading; the tap paths check the shared state field first. A
 * completion is applied on the main thread after a 100 ms delay and then either disables load more
 * or resets.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.view.View;

import com.evnolin.android.component.swipe.view.SwipeLayout;
import com.evnolin.android.component.swipe.view.listener.OnRetryListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 这个是旧的加载更多模块
 * @see ViewLoadMoreMode
 * @see AutoLoadMoreMode
 */
@Deprecated
public class LegacyLoadMoreMode implements LoadMoreMode {

    private StateFooter stateFooter;
    private OnRetryListener retryAction;
    private SwipeLayout swipeLayout;
    private boolean autoLoad;
    private int state;
    private boolean keepFooterVisible;

    public LegacyLoadMoreMode(SwipeLayout swipeLayout, OnRetryListener retryAction, boolean autoLoad) {
        this.swipeLayout = swipeLayout;
        this.retryAction = retryAction;
        this.autoLoad = autoLoad;
        // Checked before any use, because every method drives the footer through StateFooter.
        if (!(swipeLayout.getFooterView() instanceof StateFooter)) {
            throw new IllegalArgumentException("Footer view must be implements StateFooter");
        }
        stateFooter = (StateFooter) swipeLayout.getFooterView();
        stateFooter.setLoadRetryClickListener(v -> {
            if (retryAction == null) {
                return;
            }
            // Retry only acts after onLoadFail, so taps during a load or in any other state do
            // nothing.
            if (state == STATE_LOAD_FAIL) {
                retryAction.onRetry();
                state = STATE_LOADING;
            }
        });
        stateFooter.setLoadMoreClickListener(v -> {
            // A tap only loads in manual mode while the footer shows its tap prompt; state then
            // becomes loading, so repeated taps are ignored.
            if (autoLoad || state != STATE_SHOW_NO_MORE) {
                return;
            }
            stateFooter.showLoading();
            this.swipeLayout.getLoadMoreListener().onLoadMore();
            state = STATE_LOADING;
        });
        stateFooter.setOnLoadMoreListener(() -> setLoadingMore(true));
        onReset();
    }

    private static final int STATE_AUTO_LOADING = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_SHOW_NO_MORE = -1;
    private static final int STATE_LOAD_FAIL = 3;

    @Override
    public void onReset() {
        if (autoLoad) {
            // 正在加载时不重复显示加载中的 UI
            if (state != STATE_LOADING) {
                stateFooter.showLoading();
            }
            state = STATE_AUTO_LOADING;
        } else {
            stateFooter.showNoMore();
            state = STATE_SHOW_NO_MORE;
        }
        // Every reset re-enables load more and shows the footer, undoing a no-more completion.
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.getFooterView().setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        swipeLayout.setLoadingMore(loadingMore);
        if (loadingMore) {
            stateFooter.showLoading();
            state = STATE_LOADING;
        } else {
            onReset();
        }
    }

    @Override
    public void onLoadComplete(boolean noMore) {
        // The 100 ms timer runs on an IO thread and its result is observed on the main thread, so
        // the footer and layout changes below happen on the UI thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (noMore) {
                        stateFooter.showLoadComplete();
                        state = STATE_NO_MORE;
                        swipeLayout.setLoadMoreEnabled(false);
                        // With keepFooterVisible false, the layout's shouldHideFooter decides
                        // between GONE and VISIBLE; otherwise the footer stays visible.
                        if (!keepFooterVisible) {
                            if (swipeLayout.shouldHideFooter()) {
                                swipeLayout.getFooterView().setVisibility(View.GONE);
                            } else {
                                swipeLayout.getFooterView().setVisibility(View.VISIBLE);
                            }
                        } else {
                            swipeLayout.getFooterView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        onReset();
                    }
                    // Called for both outcomes, after the footer state has been updated.
                    swipeLayout.onLoadMoreFinished();
                });
    }

    @Override
    public void onLoadFail() {
        // Failure keeps load more enabled and only changes the footer and state; LOAD_FAIL is the
        // state the retry tap checks.
        stateFooter.showLoadFail();
        state = STATE_LOAD_FAIL;
    }
}
