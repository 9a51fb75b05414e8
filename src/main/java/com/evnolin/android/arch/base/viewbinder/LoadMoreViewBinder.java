/*
 * Binds the single load-more footer row of a multitype list to one prebuilt view, and tells its
 * state view to show loading each time the row is bound.
 */
package com.evnolin.android.arch.base.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evnolin.android.arch.base.model.LoadMoreVm;
import com.swipe.view.style.state.StateViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Description 列表页加载更多视图绑定
 */
public class LoadMoreViewBinder extends ItemViewBinder<LoadMoreVm, StateViewHolder> {
    private View mLoadMoreView;

    public LoadMoreViewBinder(View loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    @NonNull
    @Override
    protected StateViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Every holder reuses the same view instance, so it is first detached from any previous
        // parent; RecyclerView rejects a view that already has a parent.
        if (mLoadMoreView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoadMoreView.getParent()).removeView(mLoadMoreView);
        }
        return new StateViewHolder(mLoadMoreView);
    }

    @Override
    protected void onBindViewHolder(@NonNull StateViewHolder holder, @NonNull LoadMoreVm item) {
        holder.getStateView().onLoadMore();
    }
}
