/*
 * Reads the base toolbar height dimension; CircleHomeToolbarController passes it to lazy, reading
 * it once per controller.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper

object ToolbarHeightFactory : () -> Float {

    override fun invoke(): Float {
        return getToolbarHeight()
    }

    private fun getToolbarHeight(): Float {
        return ResourceHelper.getDimension(R.dimen.base_toolbar_height)
    }
}
