/*
 * Function object that returns the directory top view height as a Float pixel value, read from the
 * activity's resources on each call.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.R

internal class DirectoryTopHeightGetter(private val activity: MixDetailActivity) : (() -> Float) {

    override fun invoke(): Float {
        return getDirectoryTopViewHeight()
    }

    private fun getDirectoryTopViewHeight(): Float {
        return activity.resources.getDimension(R.dimen.mix_directory_top_view_height)
    }
}
