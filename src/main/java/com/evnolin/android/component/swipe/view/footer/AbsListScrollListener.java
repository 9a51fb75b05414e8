/*
 * Hands every list scroll callback to the owning auto-load mode, which checks whether the target
 * view stored at construction has reached its bottom.
 */
package com.evnolin.android.component.swipe.view.footer;

import android.view.View;
import android.widget.AbsListView;

class AbsListScrollListener implements AbsListView.OnScrollListener {
    final AutoLoadMoreMode owner;
    final View view;

    AbsListScrollListener(AutoLoadMoreMode owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * Scroll state changes are ignored; only position changes in onScroll run the bottom check.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.checkAutoLoad(this.view);
    }
}
