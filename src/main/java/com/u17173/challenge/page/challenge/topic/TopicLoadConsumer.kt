/*
 * Success handler for topic loads. A vm that carries a trailer only opens the trailer and returns.
 * Otherwise the vm becomes the presenter's topicVm and is rendered, firstLoad is cleared so later
 * errors keep this content, and the refresh ends.
 */
package com.u17173.challenge.page.challenge.topic

import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import io.reactivex.functions.Consumer

/**
 * 挑战加载消费者.
 */
internal class TopicLoadConsumer(private val presenter: ChallengeTopicPresenter) : Consumer<ChallengeTopicVm> {

    override fun accept(vm: ChallengeTopicVm) {
        // 0. 未开始的挑战打开预告
        vm.trailer?.let {
            presenter.view.openTrailer(it)
            // On this path topicVm, firstLoad and the refreshing state all stay as they were.
            return
        }

        // 1. 数据源
        presenter.topicVm = vm

        // 2. 视图
        presenter.view.showChallengeTopic(vm)

        // 3. 清除首次加载标记
        if (presenter.firstLoad) {
            presenter.firstLoad = false
        }

        // 4. 整个请求结束
        presenter.view.showContent()
        presenter.view.setRefreshing(false)
    }
}
