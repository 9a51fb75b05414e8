/*
 * Supplies the icon margin in whole pixels from a dimension resource; as a () -> Int it can serve
 * as a lazy initializer.
 */
package com.u17173.challenge.page.user.achievement.detail

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

object IconMarginProvider : () -> Int {
    override fun invoke(): Int {
        return getIconMargin()
    }

    fun getIconMargin() : Int {
        return ResourceHelper.getDimension(R.dimen.achieve_detail_icon_margin).toInt()
    }
}
