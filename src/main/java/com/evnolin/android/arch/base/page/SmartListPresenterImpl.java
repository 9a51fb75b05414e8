/*
 * Drives a paged list for a SmartListView. start creates the load-more marker and the page info,
 * shows the loading state and calls loadData. Subclasses fetch the data and report back through
 * onDataLoadSuccess or onDataLoadFail, which use ListPageInfo to tell a first-page result from a
 * later page. Refresh resets the page number and load-more advances it before loading, and every
 * list handed to the view passes through withLoadMore. mPageInfo is null until start runs, so
 * onRefresh and onLoadMore return early before then.
 */
package com.evnolin.android.arch.base.page;

import com.evnolin.android.arch.base.model.ListPageInfo;
import com.evnolin.android.arch.base.model.LoadMoreVm;
import com.evnolin.android.arch.base.mvp.SmartListPresenter;
import com.evnolin.android.arch.base.mvp.SmartListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表实现类
 */
public abstract class SmartListPresenterImpl implements SmartListPresenter {
    /**
     * 加载分页信息
     */
    protected ListPageInfo mPageInfo;

    /**
     * 列表底部 “加载更多” 项
     */
    private LoadMoreVm mLoadMore;

    /**
     * 是否已加载过数据，首页加载失败时据此决定是否显示错误视图
     */
    private boolean mIsShow;

    /**
     * 列表添加 “加载更多” 项
     */
    private List<Object> withLoadMore(List<?> items) {
        // Copies into a new list so the caller's list never receives the marker. The marker is
        // appended only when load-more is enabled and there is at least one item, so an empty
        // input stays empty.
        List<Object> list = new ArrayList<>(items);
        if (getView().isLoadMoreEnable() && items.size() > 0) {
            list.add(mLoadMore);
        }
        return list;
    }

    /**
     * 加载数据失败时调用
     */
    protected void onDataLoadFail() {
        // 移除刷新视图和头部进度动画
        getView().setRefreshing(false);
        // Both indicators are cleared because a failure can come from either a refresh or a
        // load-more.
        getView().setLoadingMore(false);
        // 第一页加载失败
        if (mPageInfo.isFirstPage()) {
            // 尚未加载过数据时显示错误视图
            if (!mIsShow) {
                // If any load has succeeded before, a failed refresh keeps the existing content
                // instead of covering it.
                getView().showLoadFail();
            }
        } else {
            // 底部显示错误信息，点击重试
            getView().onLoadMoreFail();
        }
    }

    /**
     * 加载数据成功时调用
     * @param items 新加载的项目
     * @param isFinish 是否已全部加载
     */
    protected void onDataLoadSuccess(List<?> items, boolean isFinish) {
        // 移除刷新视图和头部进度动画
        if (mPageInfo.isFirstPage()) {
            getView().setRefreshing(false);
        } else {
            getView().setLoadingMore(false);
        }

        // 刷新状态视图
        if (items.size() > 0) {
            getView().showContent();

            // 刷新列表
            if (mPageInfo.isFirstPage()) {
                getView().refreshList(withLoadMore(items));
            } else {
                // items is the whole list. With a current page position of 20 and 30 items,
                // newSize is 10 and positions 20 to 29 are updated.
                int oldSize = mPageInfo.getCurrentPagePosition();
                int newSize = items.size() - oldSize;
                getView().loadMoreList(withLoadMore(items), oldSize, newSize);
            }

            // 显示更多数据相关的视图
            getView().onLoadMoreSuccess(!isFinish);
        } else {
            // 列表为空，显示列表内容为空的视图
            getView().showEmpty();
        }

        // Set even when the result is empty, so a later first-page failure leaves the empty view
        // in place.
        mIsShow = true;
    }

    /**
     * 加载更多时调用此方法
     * 可以重写
     */
    @Override
    public void onLoadMore() {
        if (mPageInfo == null) {
            return;
        }
        mPageInfo.addPageNo();
        loadData();
    }

    /**
     * 加载更多失败，用户点击重试时调用此方法
     * 可以重写
     */
    @Override
    public void onLoadMoreRetry() {
        // The page number is not advanced again, because onLoadMore already advanced it before the
        // failed request, so the same page is retried.
        loadData();
    }

    /**
     * 下拉刷新时调用此方法，从第一页重新加载
     */
    @Override
    public void onRefresh() {
        if (mPageInfo == null) {
            return;
        }
        mPageInfo.resetPageNo();
        loadData();
    }

    /**
     * 刷新列表项
     * @param items 新列表
     */
    public void refreshList(List<?> items) {
        getView().refreshList(withLoadMore(items));
    }

    /**
     * 移除列表项
     * @param items 当前列表
     * @param index 移除下标
     */
    public void removeItem(List<?> items, int index) {
        // Mutates the caller's list, then rebuilds the adapter list from it. When the last item is
        // removed, the empty view is shown instead of notifying a removal.
        items.remove(index);
        if (items.size() > 0) {
            getView().setItems(withLoadMore(items));
            getView().notifyItemRemoved(index);
        } else {
            // 列表为空，显示列表内容为空的视图
            getView().showEmpty();
        }
    }

    /**
     * 错误视图重试响应
     * 可以重写
     */
    @Override
    public void retryLoad() {
        getView().showLoading();
        loadData();
    }

    /**
     * 设置列表项
     * @param items 新列表项
     */
    public void setItems(List<?> items) {
        getView().setItems(withLoadMore(items));
    }

    /**
     * View 初始化完成后调用此方法
     */
    @Override
    public void start() {
        // 底部加载更多状态对象
        mLoadMore = new LoadMoreVm();
        // 分页信息
        mPageInfo = new ListPageInfo();
        // The full-screen loading view is shown first so it stays up while the first page is
        // fetched.
        getView().showLoading();
        loadData();
    }

    protected abstract SmartListView getView();

    /**
     * 加载数据
     */
    protected abstract void loadData();
}
