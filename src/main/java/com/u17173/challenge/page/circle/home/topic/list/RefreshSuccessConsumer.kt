/*
 * Runs on the main thread after RefreshPageConsumer. It reports the refilled list with its finish
 * flag, then broadcasts the new total challenge count.
 */
package com.u17173.challenge.page.circle.home.topic.list

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import io.reactivex.functions.Consumer

/**
 * 下拉刷新成功订阅者.
 */
internal class RefreshSuccessConsumer(
    private val presenter: CircleTopicListPresenter
) : Consumer<Page<ChallengeOnGoingVm>> {

    override fun accept(page: Page<ChallengeOnGoingVm>) {
        presenter.run {
            val onGoingPage = presenter.getOnGoingPage()
            // The count is posted as a string only after the list has been reported.
            presenter.notifyLoadSuccess(onGoingPage?.datas, presenter.getPageInfo().isFinish(page.totalNum.toLong()))
            // 更新挑战数量.
            SmartBus.get().post("circle_home_refresh_challenge_count", page.totalNum.toString())
        }
    }
    
}
