/*
 * Rebuilds the presenter's items from a zipped first-page result: handpicks come first, then a
 * title item only when the dynamics page has entries, then the dynamics. The whole list goes to
 * the presenter with a finished flag taken from the page total.
 */
package com.u17173.challenge.page.circle.home.handpick

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.HandpickTitleVm
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Consumer

internal class HandpickFirstPageConsumer(private val presenter: HandpickPresenter) : Consumer<Array<Any>> {
    override fun accept(arrays: Array<Any>) {
        // Clearing first makes a first-page load replace the earlier pages instead of appending to
        // them.
        presenter.items.clear()
        val handpicks = arrays[0] as List<Any>
        val dynamics = arrays[1] as Page<IFeedVm>
        presenter.items.addAll(handpicks)
        if (dynamics.datas.isNotEmpty()) {
            val handpickTitleVm = HandpickTitleVm().apply {
                title = "精彩内容"
            }
            presenter.items.add(handpickTitleVm)
        }
        presenter.items.addAll(dynamics.datas)
        presenter.applyLoadedData(presenter.items, presenter.pageInfo.isFinish(dynamics.totalNum.toLong()))
    }
}
