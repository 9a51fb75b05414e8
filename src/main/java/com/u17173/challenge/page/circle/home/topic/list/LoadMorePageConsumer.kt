/*
 * Runs inside doOnNext on the io thread before LoadMoreSuccessConsumer. It adds the newly fetched
 * items to the presenter's stored list in place.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import io.reactivex.functions.Consumer

/**
 * 加载更多挑战页面.
 */
internal class LoadMorePageConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<Page<ChallengeOnGoingVm>> {

    override fun accept(page: Page<ChallengeOnGoingVm>) {
        // If no first page has been applied, onGoingPage is null and nothing is added.
        presenter.getOnGoingPage()?.datas?.addAll(page.datas)
    }

}
