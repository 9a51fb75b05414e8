/*
 * Update callback that hands each emitted page view model unchanged to the presenter's
 * applyPageVm, adding no handling of its own.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import io.reactivex.functions.Consumer

/**
 * @param presenter [ChallengeHomePresenter]
 * @see ChallengeHomePresenter 仅允许 [ChallengeHomePresenter] 使用
 * */
class PageVmUpdateConsumer(val presenter: ChallengeHomePresenter) : Consumer<ChallengeHomePageVm> {
    override fun accept(vm: ChallengeHomePageVm) {
        presenter.applyPageVm(vm)
    }
}
