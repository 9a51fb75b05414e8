/*
 * Supplies the maximum icon height, truncated to whole pixels, from a dimension resource; as a ()
 * -> Int it can serve as a lazy initializer.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

object IconMaxHeightProvider : () -> Int {
    override fun invoke(): Int {
        return getIconMaxHeight()
    }

    fun getIconMaxHeight() : Int {
        return ResourceHelper.getDimension(R.dimen.achieve_detail_icon_max_height).toInt()
    }
}
