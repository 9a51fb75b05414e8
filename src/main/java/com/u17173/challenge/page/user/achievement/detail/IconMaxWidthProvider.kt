/*
 * Supplies the maximum icon width, truncated to whole pixels, from a dimension resource; as a ()
 * -> Int it can serve as a lazy initializer.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

object IconMaxWidthProvider : () -> Int {
    override fun invoke(): Int {
        return getIconMaxWidth()
    }

    fun getIconMaxWidth() : Int {
        return ResourceHelper.getDimension(R.dimen.achieve_detail_icon_max_width).toInt()
    }
}
