/*
 * Calls the owning auto-load mode's bottom check after each RecyclerView scroll, passing the view
 * stored at construction rather than the callback argument.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final AutoLoadMoreMode owner;
    final View view;

    RecyclerScrollListener(AutoLoadMoreMode owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        owner.checkAutoLoad(view);
    }
}
