/*
 * Runs on the main thread after LoadMorePageConsumer. It reports the whole stored list, with the
 * finish flag computed from the newest page's totalNum.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import io.reactivex.functions.Consumer

/**
 * 加载更多挑战成功订阅者.
 */
internal class LoadMoreSuccessConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<Page<ChallengeOnGoingVm>> {

    override fun accept(page: Page<ChallengeOnGoingVm>) {
        presenter.run {
            val onGoingPage = presenter.getOnGoingPage()
            // If onGoingPage was never set, null datas are passed on.
            presenter.notifyLoadSuccess(onGoingPage?.datas, presenter.getPageInfo().isFinish(page.totalNum.toLong()))
        }
    }

}
