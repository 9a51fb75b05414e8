/*
 * Spaces grid cells by adapter position, with values in dp converted to pixels and right gaps
 * always zero. First-row cells get firstRowSpacing on top and later rows get rowSpacing. Every
 * cell except the first in its row gets columnSpacing on its left.
 */
package com.u17173.challenge.page.circle.popup.viewbinder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.u17173.challenge.base.ui.ResourceHelper;

public class CircleWelcomeGridFollowDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;
    private int firstRowSpacing; // 首行距顶部

    public CircleWelcomeGridFollowDecoration(int spanCount, int firstRowSpacing, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
        this.firstRowSpacing = firstRowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.NO_POSITION is -1. With that value a cell takes the first-row top gap and,
        // because -1 % spanCount is not 0, the column gap.
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition < spanCount) {
            // 首行：first row spacing.
            outRect.top = ResourceHelper.dpToPx(firstRowSpacing);
        } else {
            // 非首行：row spacing.
            outRect.top = ResourceHelper.dpToPx(rowSpacing);
        }

        // The column index is position modulo spanCount. With spanCount 4, positions 0, 4 and 8
        // sit flush left and the rest get the column gap. spanCount must not be zero.
        if (itemPosition % spanCount == 0) {
            // 首列
            outRect.left = 0;
        } else {
            // 非首列
            outRect.left = ResourceHelper.dpToPx(columnSpacing);
        }

        outRect.right = 0;


    }
}
