/*
 * Function object that builds a new MixDirectoryTopChildView for the mix detail activity on every
 * call, so each caller gets a fresh instance.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.page.mix.childview.directorytop.MixDirectoryTopChildView

internal class DirectoryTopViewFactory(private val activity: MixDetailActivity) : (() -> MixDirectoryTopChildView) {

    override fun invoke(): MixDirectoryTopChildView {
        return MixDirectoryTopChildView(
                activity
        )
    }

}
