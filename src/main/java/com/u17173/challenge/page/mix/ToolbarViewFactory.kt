package com.u17173.challenge.page.mix

import com.u17173.challenge.page.mix.childview.toolbar.ToolbarChildView2

internal class ToolbarViewFactory(private val activity: MixDetailActivity) : (() -> ToolbarChildView2) {

    override fun invoke(): ToolbarChildView2 {
        return ToolbarChildView2(activity)
    }
}
