/*
 * Sets the left and right item offsets by column position in a grid of spanCount columns. The top
 * and bottom offsets are left untouched, and StateViewHolder items get no offsets.
 */
package com.u17173.challenge.component.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.swipe.view.style.state.StateViewHolder;

/**
 * 不考虑span间距的通用的间距设置
 */
public class CommonSpacingItemDecoration extends RecyclerView.ItemDecoration {
    
    private int edgeSpacing;
    private int halfSpacing;
    private int spanCount;
    private int extraSpacing;
    
    public CommonSpacingItemDecoration(int spanCount, int edgeSpacing, int spacing, int extraSpacing) {
        this.spanCount = spanCount;
        this.edgeSpacing = edgeSpacing;
        // Integer division, so a spacing of 15 gives 7 on each side.
        this.halfSpacing = spacing / 2;
        this.extraSpacing = extraSpacing;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildViewHolder(view) instanceof StateViewHolder) {
            return;
        }
        
        int position = parent.getChildAdapterPosition(view);
    
        // With spanCount 3, position 0 gets edge/half, position 1 gets half/half, and position 2
        // gets half/edge. With spanCount 1, every item takes this first branch.
        if (position % spanCount == 0) {
            outRect.left = edgeSpacing;
            outRect.right = halfSpacing;
        } else if ((position + 1) % spanCount == 0) {
            outRect.left = halfSpacing;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }
    }
    
}
