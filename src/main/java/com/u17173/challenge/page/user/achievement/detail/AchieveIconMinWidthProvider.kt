/*
 * Returns the minimum icon width dimension truncated to an Int; the custom getter reads the
 * resource again on every invocation.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

internal object AchieveIconMinWidthProvider : () -> Int {
    override fun invoke(): Int {
        return minIconWidth
    }

    private val minIconWidth: Int
        get() {
            return ResourceHelper.getDimension(R.dimen.achieve_detail_icon_min_width).toInt()
        }
}
