package com.u17173.challenge.base.view.slider;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells {@link SlidingUpPanelLayout} how far the panel's scrollable view has scrolled, so that a drag inside a
 * scrolled list scrolls the list instead of moving the panel.
 */
public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) return 0;
        if (scrollableView instanceof RecyclerView) {
            return ((RecyclerView) scrollableView).computeVerticalScrollOffset();
        }
        if (scrollableView instanceof ScrollView) {
            return scrollableView.getScrollY();
        }
        if (scrollableView instanceof AbsListView && ((AbsListView) scrollableView).getChildCount() > 0) {
            AbsListView lv = (AbsListView) scrollableView;
            // Only the first row's offset is known exactly. Any later first row returns 1, which
            // means only "scrolled"; otherwise the result is how far the first row sits above the
            // top padding.
            return lv.getFirstVisiblePosition() > 0 ? 1 : -lv.getChildAt(0).getTop() + lv.getPaddingTop();
        }
        // Other views and empty lists count as not scrolled, so a downward drag moves the panel.
        return 0;
    }
}
