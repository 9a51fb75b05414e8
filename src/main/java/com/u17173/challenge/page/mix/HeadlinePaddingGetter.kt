/*
 * Function object that returns the headline top padding as a Float pixel value, read from the
 * activity's resources on each call.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.R

internal class HeadlinePaddingGetter(private val activity: MixDetailActivity) : (() -> Float) {

    override fun invoke(): Float {
        return getHeadlinePaddingTop()

    }

    private fun getHeadlinePaddingTop(): Float {
        return activity.resources.getDimension(R.dimen.mix_headline_padding_top)
    }
}
