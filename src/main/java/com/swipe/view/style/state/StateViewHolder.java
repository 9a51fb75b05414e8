/*
 * ViewHolder for the load-more row at the end of a list. getStateView casts itemView, so the
 * constructor must receive a StateFooterView, or that cast fails.
 */
package com.swipe.view.style.state;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表底部加载更多项的 ViewHolder，itemView 是 {@link StateFooterView}
 */
public class StateViewHolder extends RecyclerView.ViewHolder {

    public StateViewHolder(View itemView) {
        super(itemView);
    }

    public StateFooterView getStateView() {
        return (StateFooterView) itemView;
    }
}
