/*
 * Function object that returns the immersion bar height as a Float pixel value, read from the
 * activity's dimension resources on each call.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.R

/**
 * statusBar高度
 */
internal class ImmersionBarHeightGetter(private val activity: MixDetailActivity) : (() -> Float) {

    override fun invoke(): Float {
        return getImmersionBarHeight()
    }

    private fun getImmersionBarHeight(): Float {
        return activity.resources.getDimension(R.dimen.immersion_bar_height)
    }
}
