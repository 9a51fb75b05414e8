/*
 * Wraps a content view in a SwipeLayout, in the same slot it held in its parent, and adds a
 * StateFooterView whose load-more states are driven by a ViewLoadMoreMode. Instances come only
 * from SwipeViewBuilder.build(). The builder's listeners and enable flags are copied into the
 * layout during construction, and the builder then stays on as the live config. The caller reports
 * each page's result through loadMoreSuccess, loadMoreFail or resetLoadMore, which pass it on to
 * the mode object.
 */
package com.evnolin.android.component.swipe.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evnolin.android.component.swipe.view.footer.LoadMoreMode;
import com.evnolin.android.component.swipe.view.footer.ViewLoadMoreMode;
import com.evnolin.android.component.swipe.view.listener.OnLoadMoreListener;
import com.evnolin.android.component.swipe.view.listener.OnRefreshListener;
import com.evnolin.android.component.swipe.view.listener.OnRetryListener;
import com.swipe.view.style.state.StateFooterView;

/**
 * 为内容视图加上下拉刷新和加载更多：内容视图被包进 {@link SwipeLayout}；
 * 加载更多的 footer（样式 5）作为列表的最后一项显示，由 {@link ViewLoadMoreMode} 驱动。
 */
public class SwipeView {
    /**
     * footer 作为列表最后一项，滚动到它时自动加载
     */
    public static final int FOOTER_STYLE_LIST_ITEM = 5;

    /**
     * The same builder instance that built this view. The enable setters below write to it, so its
     * flags keep matching the layout.
     */
    private final SwipeViewBuilder config;
    private final SwipeLayout swipeLayout;
    private final View contentView;
    private final StateFooterView footerView;
    private final LoadMoreMode loadMoreMode;

    private SwipeView(SwipeViewBuilder config) {
        this.config = config;
        // The context for the new layout and footer comes from the container. When the container
        // is the page root, it is cast to ViewGroup so its first child can be taken.
        Context context = config.container.getContext();
        // 页面根容器（android.R.id.content）包裹它的内容，其他视图包裹自身
        contentView = config.container.getId() == android.R.id.content
                ? ((ViewGroup) config.container).getChildAt(0) : config.container;
        swipeLayout = new SwipeLayout(context);
        // The content view is detached and the SwipeLayout is inserted at the same index with the
        // same layout params, so siblings and sizing stay unchanged. Removing it first matters
        // because Android will not add a view that still has a parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // With no parent, the SwipeLayout is not placed in any hierarchy, and the caller must add
        // getRefreshLayout() itself.
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(swipeLayout, index, params);
        }
        swipeLayout.setTargetView(contentView);
        // The listeners are read only here. Setting them on the builder after build() has no
        // effect on this view.
        swipeLayout.setOnRefreshListener(config.refreshListener);
        swipeLayout.setOnLoadMoreListener(config.loadMoreListener);
        swipeLayout.setRefreshEnabled(config.refreshEnable);
        swipeLayout.setLoadMoreEnabled(config.loadMoreEnable);
        footerView = new StateFooterView(context);
        swipeLayout.setFooterView(footerView);
        // The retry listener is handed to the mode together with the layout and the footer it
        // updates.
        loadMoreMode = new ViewLoadMoreMode(swipeLayout, footerView, true, 0, config.retryListener);
    }

    /**
     * Same as with(). Both return a new builder for the given container.
     */
    public static SwipeViewBuilder builder(View container) {
        return new SwipeViewBuilder(container);
    }

    public static SwipeViewBuilder with(View container) {
        return new SwipeViewBuilder(container);
    }

    /**
     * Returns the builder that built this view. Its enable flags follow setRefreshEnable and
     * setLoadMoreEnable.
     */
    public SwipeViewBuilder getConfig() {
        return config;
    }

    /**
     * 被包裹的内容视图
     */
    public View getContentView() {
        return contentView;
    }

    public View getFooterView() {
        return footerView;
    }

    public SwipeLayout getRefreshLayout() {
        return swipeLayout;
    }

    public void loadMoreFail() {
        loadMoreMode.onLoadFail();
    }

    public void resetLoadMore() {
        loadMoreMode.onReset();
    }

    /**
     * The flag is inverted for the mode: hasMore=false becomes onLoadComplete(true), marking that
     * everything has been loaded.
     */
    public void loadMoreSuccess(boolean hasMore) {
        loadMoreMode.onLoadComplete(!hasMore);
    }

    public void setLoadMoreEnable(boolean enable) {
        // Updates the config as well as the layout, so isLoadMoreEnable() on getConfig() reports
        // the current state.
        config.loadMoreEnable = enable;
        swipeLayout.setLoadMoreEnabled(enable);
    }

    /**
     * Updates the layout and the mode together, so the two agree on whether a load is in progress.
     */
    public void setLoadingMore(boolean loadingMore) {
        swipeLayout.setLoadingMore(loadingMore);
        loadMoreMode.setLoadingMore(loadingMore);
    }

    public void setRefreshEnable(boolean enable) {
        // Keeps the config flag in step with the layout, as setLoadMoreEnable does.
        config.refreshEnable = enable;
        swipeLayout.setRefreshEnabled(enable);
    }

    public void setRefreshing(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    /**
     * 显示刷新头部并回调 {@link OnRefreshListener}
     */
    public void startRefresh() {
        swipeLayout.startRefresh();
    }

    /**
     * 构建参数，build 后即为 {@link #getConfig()}
     */
    public static class SwipeViewBuilder {
        private final View container;
        private OnRefreshListener refreshListener;
        private OnLoadMoreListener loadMoreListener;
        private OnRetryListener retryListener;
        /**
         * Refresh and load-more are both on unless the caller turns them off.
         */
        private boolean refreshEnable = true;
        private boolean loadMoreEnable = true;

        SwipeViewBuilder(View container) {
            this.container = container;
        }

        public SwipeViewBuilder setOnRefreshListener(OnRefreshListener listener) {
            refreshListener = listener;
            return this;
        }

        public SwipeViewBuilder setOnLoadMoreListener(OnLoadMoreListener listener) {
            loadMoreListener = listener;
            return this;
        }

        public SwipeViewBuilder setOnRetryListener(OnRetryListener listener) {
            retryListener = listener;
            return this;
        }

        public SwipeViewBuilder setRefreshEnable(boolean enable) {
            refreshEnable = enable;
            return this;
        }

        public SwipeViewBuilder setLoadMoreEnable(boolean enable) {
            loadMoreEnable = enable;
            return this;
        }

        public boolean isRefreshEnable() {
            return refreshEnable;
        }

        public boolean isLoadMoreEnable() {
            return loadMoreEnable;
        }

        /**
         * Always returns FOOTER_STYLE_LIST_ITEM, whatever the builder was given.
         */
        public int getFooterStyle() {
            return FOOTER_STYLE_LIST_ITEM;
        }

        /**
         * Constructing the view wraps the container at this moment, so every setter should be
         * called before build().
         */
        public SwipeView build() {
            return new SwipeView(this);
        }
    }
}
