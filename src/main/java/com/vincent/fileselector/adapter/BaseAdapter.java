/*
 * Base for the RecyclerView adapters here: it keeps the backing list, the context and optional
 * click and long-click callbacks that subclasses use when binding rows. Each bulk mutator edits
 * the list and then calls notifyDataSetChanged(), so every row is rebound.
 */
package com.vincent.fileselector.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.vincent.fileselector.adapter.callback.ItemCallback;
import com.vincent.fileselector.adapter.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    protected ResultCallback<T> itemClickListener;
    protected ItemCallback<T> itemLongClickListener;
    protected Context context;

    public BaseAdapter(Context context, List<T> items) {
        this.context = context;
        // The caller's list is stored as given, not copied, so outside edits to it change what is
        // shown and need a notify call afterwards.
        this.items = items;
    }

    public void addAllItems(List<T> medias) {
        items.addAll(medias);
        notifyDataSetChanged();
    }

    public void replaceAllItems(List<T> medias) {
        items.clear();
        items.addAll(medias);
        notifyDataSetChanged();
    }

    public void addItem(T data) {
        items.add(data);
        notifyDataSetChanged();
    }

    public void resetItem(T data) {
        items.clear();
        items.add(data);
        notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and the current size, or the list throws.
     */
    public void insertItem(int index, T date) {
        items.add(index, date);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItemClickListener(ResultCallback<T> listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemCallback<T> listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * 刷新指定集合
     */
    public void updateChangedItems(List<T> oldItems, List<T> newItems) {
        List<T> deleteList = new ArrayList<>();
        List<T> addList = new ArrayList<>();
        deleteList.addAll(newItems);
        addList.addAll(oldItems);
        deleteList.removeAll(oldItems);
        addList.addAll(deleteList);//把addList整理为变化的item集合
        for (T t : addList) {
            notifyItemChanged(items.indexOf(t) + 1);
        }
    }

}
