/*
 * Pull-to-refresh container. The header is placed above the top edge, the target fills the layout,
 * and a footer reference carries load-more state. A downward drag is intercepted once the target
 * and its visible children cannot scroll up and the finger passes the touch slop. moveTo then
 * moves header and target by the drag distance times dragRatio. On release, an offset at or past
 * the header height starts a refresh and animates to that height; otherwise the content animates
 * back to 0. offset is the single position shared by touch, animation and layout.
 */
package com.evnolin.android.component.swipe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evnolin.android.component.swipe.view.footer.StateFooter;
import com.evnolin.android.component.swipe.view.listener.OnLoadMoreListener;
import com.evnolin.android.component.swipe.view.listener.OnRefreshCallback;
import com.evnolin.android.component.swipe.view.listener.OnRefreshListener;
import com.evnolin.android.component.swipe.view.listener.SwipeResetCallback;
import com.evnolin.android.component.swipe.view.listener.SwipeStateListener;

/**
 * 下拉刷新布局：顶部 header + 内容 target，内容滚到顶部后下拉，超过 header 高度松手即刷新。
 * header 实现 {@link SwipeStateListener} / {@link OnRefreshCallback} / {@link SwipeResetCallback} 时收到对应回调。
 * 加载更多的状态由 footer 包下的 LoadMoreMode 驱动。
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Duration in milliseconds of every snap animation in animateTo.
     */
    private static final int ANIMATION_DURATION = 300;

    private final int touchSlop;
    /**
     * 56dp in pixels, used while the header has no measured height.
     */
    private final int defaultHeaderHeight;
    private final CoordinatorLocator coordinatorLocator = new CoordinatorLocator();

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    // 手指移动距离与 header 下移距离之比
    private float dragRatio = 0.5f;
    /**
     * Y where the gesture began. Once the slop is crossed it moves forward by touchSlop, so the
     * pull distance starts from zero.
     */
    private float downY;
    /**
     * True from the slop crossing until the finger lifts; while true, this layout takes the touch
     * stream from its children.
     */
    private boolean dragging;
    // 内容当前下移的距离
    private int offset;
    /**
     * Only one snap animation runs at a time; each new one cancels the previous.
     */
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
        setHeaderView(new RefreshHeaderView(context));
    }

    /**
     * 替换刷新头部
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Index 0 draws the header beneath the target. Without its own params, the header spans
        // the width at the top.
        addView(header, 0, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    void setTargetView(View target) {
        targetView = target;
        addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setFooterView(View footer) {
        // Kept only as a reference; this method does not add the footer as a child.
        footerView = footer;
    }

    public View getTargetView() {
        return targetView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public float getDragRatio() {
        return dragRatio;
    }

    public void setDragRatio(float dragRatio) {
        this.dragRatio = dragRatio;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 显示或收起刷新头部，不回调 {@link OnRefreshListener}
     */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current value does nothing, so callbacks and animations fire once per
        // change.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            // With refresh disabled, the flag is still set but the header stays hidden.
            if (refreshEnabled) {
                if (headerView instanceof OnRefreshCallback) {
                    ((OnRefreshCallback) headerView).onRefresh();
                }
                animateTo(headerHeight());
            }
        } else {
            // onComplete shows the done state while the header slides back; onReset follows when
            // the animation ends at 0.
            if (headerView instanceof SwipeStateListener) {
                ((SwipeStateListener) headerView).onComplete();
            }
            animateTo(0);
        }
    }

    /**
     * 开始刷新：显示刷新头部并回调 {@link OnRefreshListener}
     */
    public void startRefresh() {
        // A second release, or a call during a refresh, does not call the listener again.
        if (refreshing) {
            return;
        }
        // The header is shown before the listener runs, so a listener that finishes synchronously
        // still collapses it.
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * 开始加载更多
     *
     * @param notify     是否回调 {@link OnLoadMoreListener}
     * @param showFooter 是否显示 footer 的加载中
     */
    public void startLoadingMore(boolean notify, boolean showFooter) {
        // Set even when neither the footer nor the listener acts, so isLoadingMore stays true
        // until onLoadMoreFinished or setLoadingMore(false).
        loadingMore = true;
        // The footer is shown only if one was set, and showLoading is called only on a
        // StateFooter.
        if (showFooter && footerView != null) {
            footerView.setVisibility(VISIBLE);
            if (footerView instanceof StateFooter) {
                ((StateFooter) footerView).showLoading();
            }
        }
        if (notify && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 加载更多结束，内容高度变了，让内部的 CoordinatorLayout 重新布局
     */
    public void onLoadMoreFinished() {
        loadingMore = false;
        coordinatorLocator.refreshParents(this);
    }

    /**
     * 内容不足一屏（上下都不能滚动）时不需要显示 footer
     */
    public boolean shouldHideFooter() {
        // canScroll also checks visible descendants, so a nested list counts; with no target the
        // footer is hidden.
        return targetView == null || (!canScroll(targetView, -1) && !canScroll(targetView, 1));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the offset after layout so a changed header height is honoured; at offset 0
        // the header sits exactly its own height above the top.
        headerView.setTranslationY(offset - headerView.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception only starts a drag. Children keep taps and their own scrolls until
        // checkDragStart sets dragging.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Returning true takes the rest of the gesture from the children, which receive
        // ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Reached only when no child consumed the down event. Claiming it only when a pull
                // is possible leaves other touches to the parent.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY());
                if (dragging) {
                    // For example, a finger 300px below the adjusted start with ratio 0.5 moves
                    // the content 150px. Moving back above the start clamps the offset to 0.
                    moveTo(Math.max(0, (int) ((ev.getY() - downY) * dragRatio)));
                }
                // Every move is consumed once this layout owns the gesture, even before the slop
                // is crossed.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canPull() {
        // A pull needs refresh enabled, no refresh running, a target, and a target (with its
        // visible descendants) that cannot scroll further up.
        return refreshEnabled && !refreshing && targetView != null && !canScroll(targetView, -1);
    }

    private void checkDragStart(float y) {
        // Only downward movement past the slop counts; upward motion or a small jitter never
        // starts a drag.
        if (dragging || !canPull() || y - downY <= touchSlop) {
            return;
        }
        dragging = true;
        // 从越过 touchSlop 的位置开始计算下拉距离
        downY += touchSlop;
        // A running snap animation is stopped so it does not fight the finger.
        if (animator != null) {
            animator.cancel();
        }
        if (headerView instanceof SwipeStateListener) {
            ((SwipeStateListener) headerView).onStart();
        }
    }

    private void release() {
        dragging = false;
        // The threshold is the header height, for example 168px at 56dp and density 3; a release
        // at 150px cancels and springs back.
        if (offset >= headerHeight()) {
            startRefresh();
        } else {
            if (headerView instanceof SwipeStateListener) {
                ((SwipeStateListener) headerView).onCancel();
            }
            animateTo(0);
        }
    }

    private int headerHeight() {
        int height = headerView.getHeight();
        // Before the header is laid out its height is 0, so the 56dp default is used instead.
        return height > 0 ? height : defaultHeaderHeight;
    }

    private void moveTo(int value) {
        int old = offset;
        offset = value;
        // The header's bottom edge tracks the target's top: at 0 the header is fully above the
        // top, and at its own height it is fully shown.
        headerView.setTranslationY(value - headerView.getHeight());
        targetView.setTranslationY(value);
        if (value != old && headerView instanceof SwipeStateListener) {
            SwipeStateListener listener = (SwipeStateListener) headerView;
            // The two flags report whether the offset grew or shrank on this step.
            listener.onProgress(value, value > old, value < old);
            // onPrepare fires on each upward crossing of the threshold during a drag, never during
            // animations.
            if (dragging && old < headerHeight() && value >= headerHeight()) {
                listener.onPrepare();
            }
        }
    }

    private void animateTo(int to) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a snap begun mid-drag or mid-animation continues
        // without a jump.
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new QuinticInterpolator());
        animator.addUpdateListener(animation -> moveTo((int) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel, so the header is reset only when the
                // offset actually ended at 0.
                if (offset == 0 && headerView instanceof SwipeResetCallback) {
                    ((SwipeResetCallback) headerView).onReset();
                }
            }
        });
        animator.start();
    }

    /**
     * view 或其可见的子 view 能否在该方向上滚动
     */
    private static boolean canScroll(View view, int direction) {
        // Invisible or gone views never count as scrollable, so a hidden list does not block
        // pulling.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        // Direction -1 asks whether the view can scroll toward content above, and 1 toward content
        // below.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first search over the children; the first scrollable one decides.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
