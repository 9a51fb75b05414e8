/*
 * Base RecyclerView holder that keeps the item passed to bind, so subclasses and their click
 * listeners can read it later.
 */
package com.vincent.fileselector.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder <T> extends RecyclerView.ViewHolder {

    protected T data;


    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses call this first, so data is already set when they read it.
     */
    public void bind(T t, int position){
        this.data = t;
    }


    public abstract void initListeners();

    /**
     * Returns null until bind has run once.
     */
    public T getItemData(){
        return data;
    }

}
