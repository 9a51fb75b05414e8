/*
 * Runs in doOnNext on the io thread during a refresh. It replaces the stored list's contents with
 * the freshly fetched page, keeping the same list object.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import io.reactivex.functions.Consumer

/**
 * 下拉刷新页面.
 */
internal class RefreshPageConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<Page<ChallengeOnGoingVm>> {

    override fun accept(page: Page<ChallengeOnGoingVm>) {
        // Clearing first stops items from before the refresh surviving next to the new first page.
        presenter.getOnGoingPage()?.datas?.clear()
        presenter.getOnGoingPage()?.datas?.addAll(page.datas)
    }

}
