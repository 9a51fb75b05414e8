/*
 * RecyclerView view holder that keeps the item data last passed to setData, so code holding the
 * view holder can read it back through getItemData.
 */
package com.evnolin.android.arch.base.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项 ViewHolder 基类，保存当前绑定的数据
 */
public class SmartViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Null until setData is first called; each rebind replaces it.
     */
    private T mItemData;

    public SmartViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setData(T data) {
        mItemData = data;
    }

    public T getItemData() {
        return mItemData;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
