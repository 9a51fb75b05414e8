/*
 * Holds the view and the data for one part of a list item. It also keeps the SmartViewHolder of
 * the whole item, so code working on the part can reach the full item through getParentViewHolder.
 */
package com.evnolin.android.arch.base.adapter;

import android.content.Context;
import android.view.View;

/**
 * 列表项中一部分视图的 ViewHolder，绑定列表项数据中的一部分
 */
public class SmartChildViewHolder<T> {
    protected final View itemView;
    private final SmartViewHolder mParentViewHolder;
    /**
     * Null until setData is called, and replaced on each later call.
     */
    private T mSubItemData;

    public SmartChildViewHolder(View itemView, SmartViewHolder parentViewHolder) {
        this.itemView = itemView;
        mParentViewHolder = parentViewHolder;
    }

    public void setData(T data) {
        mSubItemData = data;
    }

    public T getSubItemData() {
        return mSubItemData;
    }

    public SmartViewHolder getParentViewHolder() {
        return mParentViewHolder;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
