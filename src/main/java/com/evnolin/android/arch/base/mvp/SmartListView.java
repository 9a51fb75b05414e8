/*
 * Contract for a list screen. On top of the inherited state views it exposes the adapter, the
 * refresh and load-more switches and indicators, and item-level change notifications, which a list
 * presenter drives.
 */
package com.evnolin.android.arch.base.mvp;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evnolin.android.component.swipe.view.SwipeView;

import java.util.List;

public interface SmartListView extends SmartStateView {

    /**
     * 特殊的下拉刷新实现
     */
    boolean showFirstRefresh();

    /**
     * Starts the first load; showFirstRefresh decides whether the pull-to-refresh animation is
     * shown.
     */
    void startFirstRefresh();

    SwipeView.SwipeViewBuilder buildSwipeView(View view);

    RecyclerView.Adapter getAdapter();

    boolean isRefreshEnable();

    boolean isLoadMoreEnable();

    void setRefreshEnable(boolean enable);

    void setLoadMoreEnable(boolean enable);

    void setRefreshing(boolean refreshing);

    void setLoadingMore(boolean loadingMore);

    void loadMoreList(List<?> items, int positionStart, int itemCount);

    void refreshList(List<?> items);

    void setItems(List<?> items);

    /**
     * isLoadMoreEnable tells whether further pages remain; SmartListActivity passes it on as
     * hasMore.
     */
    void onLoadMoreSuccess(boolean isLoadMoreEnable);

    void onLoadMoreFail();

    void onLoadMoreRest();

    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    void notifyItemRangeChanged(int positionStart, int itemCount);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRangeRemoved(int fromInclusive, int toExclusive);

    void notifyItemChanged(int position, @Nullable Object payload);

    void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload);
}
