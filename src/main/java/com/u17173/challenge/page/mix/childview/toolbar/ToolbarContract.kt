/*
 * Declares what the toolbar presenter may use from its view: the bound toolbar data, a follow
 * button redraw, and a share count update after a finished share.
 */
package com.u17173.challenge.page.mix.childview.toolbar

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.viewmodel.MixDetailVm

interface ToolbarContract {

    interface Presenter : SmartPresenter

    interface ToolbarView : SmartView {
        val toolbarVm: MixDetailVm.ToolbarVm?
        fun refreshFollowButton()
        fun showShareSuccess(shareMixSuccess: ShareMixSuccess)
    }
}
