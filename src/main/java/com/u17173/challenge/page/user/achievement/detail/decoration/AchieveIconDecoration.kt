/*
 * Gives the icon row a gap of the ends divider width before the first item and after the last,
 * with zero offsets for every item between. The width is read from resources once, when the
 * decoration is built.
 */
package com.u17173.challenge.page.user.achievement.detail.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

class AchieveIconDecoration(
    private val mEndsDividerWidth: Int = ResourceHelper.getDimension(R.dimen.achieve_detail_icon_ends_divider_width).toInt()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildViewHolder(view).layoutPosition
        // A single item is both first and last, so it returns early and keeps the offsets left by
        // super.
        if (state.itemCount == 1) {
            return
        }

        when (position) {
            0 -> {
                outRect.left = mEndsDividerWidth
                outRect.right = 0
            }
            state.itemCount - 1 -> {
                outRect.left = 0
                outRect.right = mEndsDividerWidth
            }
            else -> {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
