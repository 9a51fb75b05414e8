/*
 * Builds a pull-to-refresh, load-more list page on a RecyclerView fed by a MultiTypeAdapter,
 * acting as the view for a SmartListPresenter. onCreateView inflates the layout once and wraps the
 * RecyclerView in a state view manager. It then wraps that manager's container in a SwipeView
 * whose refresh, load-more and retry callbacks go to the presenter. initView attaches the adapter
 * and relies on the fields set in onCreateView. The presenter then pushes whole item lists through
 * refreshList, loadMoreList or setItems and reports paging state through the SwipeView delegates.
 */
package com.evnolin.android.arch.base.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.evnolin.android.component.swipe.view.listener.OnLoadMoreListener;
import com.evnolin.android.component.swipe.view.listener.OnRefreshListener;
import com.evnolin.android.component.swipe.view.listener.OnRetryListener;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表基类
 * @param <T>
 */
public abstract class SmartListFragment<T extends SmartListPresenter> extends SmartStateFragment<T> implements SmartListView {
    /**
     * Found by the android.R.id.list id in the inflated layout. It is assigned in onCreateView
     * before buildStateView runs, because that override wraps this view.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Built around the state manager's container in onCreateView. Every refresh and load-more
     * delegate below dereferences it, so none of them may run before the view is created.
     */
    protected SwipeView mSwipeView;
    /**
     * Created in initView and null until then, so the notify and set methods depend on initView
     * having run.
     */
    protected MultiTypeAdapter mAdapter;
    // 根容器，内容布局加载到其中，重复创建视图时复用
    protected ViewGroup mRootView;

    @Override
    public void registerEvent() {
    }

    @Override
    public void unregisterEvent() {
    }

    /**
     * 添加 RecyclerView 的状态视图
     */
    @Override
    protected StateViewManager.StateViewBuilder buildStateView(View contentView) {
        // Ignores contentView and wraps only the RecyclerView, so the loading, empty and failure
        // states replace the list area rather than the whole layout.
        return StateViewManager.wrapView(mRecyclerView);
    }

    /**
     * 添加 RecyclerView 的刷新加载功能
     */
    @Override
    public SwipeView.SwipeViewBuilder buildSwipeView(View container) {
        // Each gesture goes straight to the presenter: a pull-down calls onRefresh, reaching the
        // footer calls onLoadMore, and tapping a failed footer calls onLoadMoreRetry.
        return SwipeView.with(container).setOnRefreshListener((OnRefreshListener) () -> {
            getPresenter().onRefresh();
        }).setOnLoadMoreListener((OnLoadMoreListener) () -> {
            getPresenter().onLoadMore();
        }).setOnRetryListener((OnRetryListener) () -> getPresenter().onLoadMoreRetry());
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.smart_list;
    }

    /**
     * 初始化列表并与 MultiTypeAdapter 适配使用
     */
    @Override
    public void initView() {
        // Returns early when the fragment has no view yet, since mRecyclerView and mSwipeView are
        // only assigned in onCreateView.
        if (getView() == null) {
            return;
        }
        setLayoutManager(mRecyclerView);
        mAdapter = new MultiTypeAdapter();
        // Item binders are registered before the adapter is attached, so the first layout pass can
        // resolve every item type.
        registerProvider(mAdapter);
        mRecyclerView.setAdapter(mAdapter);
        // Only when the swipe config reports footer style 5 is LoadMoreVm bound, using the
        // SwipeView's footer view. The LoadMoreVm that the presenter appends to lists then renders
        // through that binder.
        if (mSwipeView.getConfig().getFooterStyle() == 5) {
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

    /**
     * 添加多条项目
     * @param items 项目
     * @param oldSize 插入前列表大小
     * @param newSize 新增项目数
     */
    @Override
    public void loadMoreList(List<?> items, int oldSize, int newSize) {
        mAdapter.setItems(items);
        // The presenter passes the old page position and the count beyond it. For example, with a
        // position of 20 and a 30-item list, positions 20 to 29 are notified as changed.
        mAdapter.notifyItemRangeChanged(oldSize, newSize);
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once; later calls reuse it with the same RecyclerView, state
        // manager and SwipeView. This override does not call super, so it sets the state manager
        // itself.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.smart_fragment_container, container, false);
            // With attachToRoot true, inflate returns mRootView itself, which is why the
            // findViewById below still finds the list inside the root.
            View contentView = inflater.inflate(getLayoutId(), mRootView, true);
            mRecyclerView = contentView.findViewById(android.R.id.list);
            // Must follow the list lookup, because buildStateView here wraps mRecyclerView. The
            // fragment is registered as the listener so that taps on state views reach onClick.
            StateViewManager stateViewManager = buildStateView(contentView).setListener(this).build();
            setStateManager(stateViewManager);
            mSwipeView = buildSwipeView(stateViewManager.getContainer()).build();
        }

        // A reused root may still be attached to the previous container. Android throws when a
        // view that already has a parent is added again, so the root is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();

        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshList(List<?> items) {
        // Replaces the adapter items and redraws every row; the presenter uses this for first-page
        // results.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置项目
     * @param items 项目
     */
    @Override
    public void setItems(List<?> items) {
        // Only swaps the backing list, without notifying. The caller must issue the matching
        // notify, as removeItem does with notifyItemRemoved.
        mAdapter.setItems(items);
    }

    /**
     * 对 RecyclerView 设置 LayoutManager，并关闭条目变化动画
     */
    protected void setLayoutManager(RecyclerView recyclerView) {
        // Uses a vertical, non-reversed linear layout. Change animations are switched off so that
        // notifyItemChanged rebinds a row in place instead of cross-fading it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mSwipeView.setLoadMoreEnable(enable);
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        mSwipeView.setLoadingMore(isLoading);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mSwipeView.setRefreshEnable(enable);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mSwipeView.setRefreshing(refreshing);
    }

    /**
     * RecyclerView 初始化加载时，开始显示下拉刷新，然后刷新请求数据
     * 子类如果不想使用下拉刷新的方式，可以重写 showFirstRefresh
     */
    @Override
    public void startFirstRefresh() {
        // With the default true, the SwipeView starts its refresh indicator. Otherwise the
        // presenter's onRefresh is called directly, which loads page one without the pull-down
        // animation.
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

    /**
     * 注册列表项类型
     */
    protected abstract void registerProvider(MultiTypeAdapter adapter);

    /**
     * 是否显示刷新的进度动画
     */
    @Override
    public boolean showFirstRefresh() {
        return true;
    }
}
