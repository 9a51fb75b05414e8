/*
 * Adds spacing to RecyclerView items along one axis. The first item gets startEndPadding before
 * it, every other item gets middlePadding before it, and the last item also gets startEndPadding
 * after it. Both paddings are converted from dp once, in the constructor. getItemOffsets reads
 * each view's layout position and picks the horizontal or vertical rule.
 */
package com.u17173.challenge.component.recycleview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.base.ui.ResourceHelper

/**
 * For example, with three horizontal items and paddings of 16 px and 8 px, the left offsets are
 * 16, 8 and 8, and only the third item gets a right offset of 16.
 */
class CommonItemDecoration : RecyclerView.ItemDecoration {

    private val startEndPadding: Int
    private val middlePadding: Int
    // 布局方向
    private val orientation: Int

    constructor(startEndPaddingDp: Int,
                middlePaddingDp: Int,
                orientation: Int) {
        this.startEndPadding = ResourceHelper.dpToPx(startEndPaddingDp)
        this.middlePadding = ResourceHelper.dpToPx(middlePaddingDp)
        this.orientation = orientation
    }

    constructor(startEndPaddingDp: Int,
                middlePaddingDp: Int) {
        this.startEndPadding = ResourceHelper.dpToPx(startEndPaddingDp)
        this.middlePadding = ResourceHelper.dpToPx(middlePaddingDp)
        // This constructor always uses the horizontal layout direction.
        this.orientation = RecyclerView.HORIZONTAL
    }

    private fun setHorizontalOffsets(pos: Int, outRect: Rect, state: RecyclerView.State?) {
        outRect.left = if (pos == 0) startEndPadding else middlePadding
        // A list with a single item matches both cases, so that item gets startEndPadding on both
        // sides.
        if (state != null &&  pos == (state.itemCount - 1)) {
            outRect.right = startEndPadding
        }
    }

    private fun setVerticalOffsets(pos: Int, outRect: Rect, state: RecyclerView.State?) {
        outRect.top = if (pos == 0) startEndPadding else middlePadding
        if (state != null && pos == (state.itemCount - 1)) {
            outRect.bottom = startEndPadding
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state);

        // Get current position
        val currentPos = parent.getChildViewHolder(view).layoutPosition;

        // Any orientation value other than RecyclerView.HORIZONTAL falls through to vertical
        // spacing.
        if (orientation == RecyclerView.HORIZONTAL) {
            setHorizontalOffsets(currentPos, outRect, state)
        } else {
            setVerticalOffsets(currentPos, outRect, state)
        }
    }
}
