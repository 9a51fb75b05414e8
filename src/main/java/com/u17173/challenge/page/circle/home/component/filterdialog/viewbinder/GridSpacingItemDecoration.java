/*
 * Gives grid cells a top gap only, with left and right gaps set to zero. First-row cells get
 * firstRowSpacing and all other cells get rowSpacing, each converted from dp to pixels.
 */
package com.u17173.challenge.page.circle.home.component.filterdialog.viewbinder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.base.ui.ResourceHelper;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    /**
     * Both spacings are in dp and are converted with ResourceHelper.dpToPx on every call.
     */
    private int rowSpacing;
    private int firstRowSpacing; // 首行距顶部

    public GridSpacingItemDecoration(int spanCount, int firstRowSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.firstRowSpacing = firstRowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first row is found by adapter position, one span per item. With spanCount 3,
        // positions 0 to 2 take firstRowSpacing and position 3 onward take rowSpacing.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = ResourceHelper.dpToPx(firstRowSpacing);
        } else {
            outRect.top = ResourceHelper.dpToPx(rowSpacing);
        }
        outRect.left = 0;
        outRect.right = 0;


    }
}
