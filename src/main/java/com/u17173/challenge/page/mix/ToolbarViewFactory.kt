/*
 * Function object that builds a new MixToolbarChildView for the mix detail activity on every call.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.page.mix.childview.toolbar.MixToolbarChildView

internal class ToolbarViewFactory(private val activity: MixDetailActivity) : (() -> MixToolbarChildView) {

    override fun invoke(): MixToolbarChildView {
        return MixToolbarChildView(activity)
    }
}
