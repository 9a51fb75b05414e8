/*
 * Function object that returns the scroll deviation as a Float pixel value, read from the
 * activity's dimension resources on each call.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.R

internal class ScrollDeviationGetter(private val activity: MixDetailActivity) : (() -> Float) {

    override fun invoke(): Float {
        return getScrollDeviation()
    }

    private fun getScrollDeviation(): Float {
        return activity.resources.getDimension(R.dimen.mix_scroll_deviation)
    }
}
