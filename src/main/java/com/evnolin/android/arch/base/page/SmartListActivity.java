/*
 * Base list activity that pairs the state views of SmartStateActivity with a RecyclerView, a
 * MultiTypeAdapter and a swipe container for pull-to-refresh and load-more. initView attaches the
 * adapter and wraps the state container in a SwipeView whose refresh, load-more and retry gestures
 * call the presenter. The list-view methods mostly forward to the adapter or the SwipeView, so the
 * presenter drives items and paging.
 */
package com.evnolin.android.arch.base.page;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evnolin.android.arch.base.R;
import com.evnolin.android.arch.base.model.LoadMoreVm;
import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.mvp.SmartListView;
import com.evnolin.android.arch.base.viewbinder.LoadMoreViewBinder;
import com.evnolin.android.component.state.view.StateViewManager;
import com.evnolin.android.component.swipe.view.SwipeView;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表页面基类，使用 multi-adapter 来展示数据，把复杂的下拉刷新和 adapter 做了封装
 *
 */
public abstract class SmartListActivity<T extends SmartListPresenter> extends SmartStateActivity<T> implements SmartListView {

    protected SwipeView mSwipeView;
    protected MultiTypeAdapter mAdapter;
    protected RecyclerView mRecyclerView;

    @Override
    protected StateViewManager.StateViewBuilder buildStateView() {
        // The RecyclerView found here is the one initView configures, so buildStateView has to run
        // before initView.
        mRecyclerView = findViewById(android.R.id.list);
        return StateViewManager.wrapView(mRecyclerView);
    }

    @Override
    public SwipeView.SwipeViewBuilder buildSwipeView(View container) {
        // Each gesture forwards to the presenter, so a presenter must exist once the SwipeView is
        // live.
        return SwipeView.builder(container)
                .setOnRefreshListener(() -> getPresenter().onRefresh())
                .setOnLoadMoreListener(() -> getPresenter().onLoadMore())
                .setOnRetryListener(() -> getPresenter().onLoadMoreRetry());
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.smart_list;
    }

    @Override
    public void initView() {
        setLayoutManager(mRecyclerView);
        mAdapter = new MultiTypeAdapter();
        registerProvider(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        // 设置下拉刷新
        mSwipeView = buildSwipeView(getStateManager().getContainer())
                .build();
        // Only with load-more on and footer style 5 is LoadMoreVm registered, with a binder
        // wrapping the SwipeView's footer view, so a LoadMoreVm item in the list renders that
        // footer.
        if (mSwipeView.getConfig().isLoadMoreEnable() && mSwipeView.getConfig().getFooterStyle() == 5) {
            // 如果使用默认的加载更多方式，需要把 footer view 注册进去
            mAdapter.register(LoadMoreVm.class, new LoadMoreViewBinder(mSwipeView.getFooterView()));
        }
    }

    @Override
    public boolean isLoadMoreEnable() {
        return mSwipeView.getConfig().isLoadMoreEnable();
    }

    @Override
    public boolean isRefreshEnable() {
        return mSwipeView.getConfig().isRefreshEnable();
    }

    @Override
    public void loadMoreList(List<?> items, int positionStart, int count) {
        // Replaces the whole list but reports only the given range as changed: for example,
        // positionStart 10 and count 10 rebind positions 10 to 19.
        mAdapter.setItems(items);
        mAdapter.notifyItemRangeChanged(positionStart, count);
    }

    @Override
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInserted(int position) {
        mAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void notifyItemRemoved(int position) {
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onLoadMoreFail() {
        mSwipeView.loadMoreFail();
    }

    @Override
    public void onLoadMoreRest() {
        mSwipeView.resetLoadMore();
    }

    @Override
    public void onLoadMoreSuccess(boolean hasMore) {
        mSwipeView.loadMoreSuccess(hasMore);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * No events to register by default; subclasses override this and unregisterEvent as a pair.
     */
    @Override
    public void registerEvent() {

    }

    @Override
    public void refreshList(List<?> items) {
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Subclasses register their item types and binders here; it runs before the adapter is
     * attached to the RecyclerView.
     */
    protected abstract void registerProvider(MultiTypeAdapter adapter);

    @Override
    public void setItems(List<?> items) {
        // Swaps the list without notifying the adapter; callers must follow with a notify method,
        // or rows stay stale.
        mAdapter.setItems(items);
    }

    protected void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // 关闭条目变化动画
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are off, so notifyItemChanged rebinds a row in place instead of
        // cross-fading it, which avoids flicker on partial updates.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mSwipeView.setLoadMoreEnable(enable);
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        mSwipeView.setLoadingMore(loadingMore);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mSwipeView.setRefreshEnable(enable);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeView.setRefreshing(refreshing);
    }

    @Override
    public boolean showFirstRefresh() {
        // By default the refresh animation is shown on first load; return false to fetch without
        // it.
        return true;
    }

    @Override
    public void startFirstRefresh() {
        // Either starts the SwipeView's refresh or calls the presenter's onRefresh directly,
        // without the animation.
        if (showFirstRefresh()) {
            mSwipeView.startRefresh();
        } else {
            getPresenter().onRefresh();
        }
    }

    @Override
    public void notifyItemChanged(int position, @Nullable Object payload) {
        mAdapter.notifyItemChanged(position, payload);
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void unregisterEvent() {
    }
}
