package com.u17173.challenge.page.challenge.home

import io.reactivex.functions.Consumer

/**
 * @param presenter [ChallengeHomePresenter]
 * @see ChallengeHomePresenter 仅允许 [ChallengeHomePresenter] 使用
 * */
class ChallengesErrorConsumer(val presenter: ChallengeHomePresenter) : Consumer<Throwable> {
    /**
     * Passes every load failure to the presenter's error display as it is.
     */
    override fun accept(e: Throwable) {
        presenter.showLoadError(e)
    }
}
