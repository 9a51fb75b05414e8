/*
 * Handles the loaded hot rank list. It hands the list to the presenter's view first and only then
 * calls onHotRanksLoaded.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.model.ChallengeHotRank
import io.reactivex.functions.Consumer

/**
 * @param presenter [ChallengeHomePresenter]
 * @see ChallengeHomePresenter 仅允许 [ChallengeHomePresenter] 使用
 * */
class HotRanksConsumer(val presenter: ChallengeHomePresenter) : Consumer<List<ChallengeHotRank>> {
    override fun accept(list: List<ChallengeHotRank>) {
        presenter.mView.setHotRanks(list)
        presenter.onHotRanksLoaded()
    }
}
