/*
 * Adds spacing between list items along one axis. The first item gets the start/end padding before
 * it, every other item gets the middle padding, and the last item's trailing side is set
 * separately for each axis. Any orientation other than OrientationHelper.HORIZONTAL is treated as
 * vertical.
 */
package com.u17173.challenge.page.circle.home.component.hotspecailtag

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.base.ui.ResourceHelper

class FilterMenuItemDecoration(
    startEndPaddingDp: Int,
    middlePaddingDp: Int,
    private val orientation: Int
) : RecyclerView.ItemDecoration() {

    // px
    private val startEndPaddingPx = ResourceHelper.dpToPx(startEndPaddingDp)
    private val middlePaddingPx = ResourceHelper.dpToPx(middlePaddingDp)

    private fun applyHorizontalOffset(position: Int, outRect: Rect, state: RecyclerView.State?) {
        // Example with 15 dp ends, 6 dp middle and three items: the left offsets are 15, 6 and 6
        // dp, converted to px. The last item's right offset is 0, so no trailing gap is added.
        outRect.left = if (position == 0) startEndPaddingPx else middlePaddingPx
        if (state != null && position == state.itemCount - 1) {
            outRect.right = 0
        }
    }

    /**
     * 垂直方向根据不同 position 计算上下的间距
     */
    private fun applyVerticalOffset(position: Int, outRect: Rect, state: RecyclerView.State?) {
        outRect.top = if (position == 0) startEndPaddingPx else middlePaddingPx
        if (state != null && position == state.itemCount - 1) {
            // Unlike the horizontal case, the last item also gets the start/end padding below it,
            // so a vertical list ends with the same gap it starts with.
            outRect.bottom = startEndPaddingPx
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildViewHolder(view).layoutPosition

        when (orientation) {
            OrientationHelper.HORIZONTAL -> applyHorizontalOffset(position, outRect, state)
            else -> applyVerticalOffset(position, outRect, state)
        }
    }

}
