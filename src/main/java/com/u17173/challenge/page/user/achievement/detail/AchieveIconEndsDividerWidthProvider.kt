/*
 * Returns the ends divider width dimension truncated to an Int; the custom getter reads the
 * resource again on every call.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

internal object AchieveIconEndsDividerWidthProvider : () -> Int {
    override fun invoke(): Int {
        return endsDividerWidth
    }

    private val endsDividerWidth: Int
        get() {
            return ResourceHelper.getDimension(R.dimen.achieve_detail_icon_ends_divider_width).toInt()
        }
}
