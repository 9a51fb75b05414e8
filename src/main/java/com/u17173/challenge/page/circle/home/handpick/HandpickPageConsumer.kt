/*
 * Appends a later page of dynamics to the presenter's items, skipping a null data list, then
 * passes the whole list with a finished flag from the page total.
 */
package com.u17173.challenge.page.circle.home.handpick

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Consumer

internal class HandpickPageConsumer(private val presenter: HandpickPresenter) : Consumer<Page<IFeedVm>> {
    override fun accept(t: Page<IFeedVm>) {
        t.datas?.let { presenter.items.addAll(it) }
        presenter.applyLoadedData(presenter.items, presenter.pageInfo.isFinish(t.totalNum.toLong()))
    }

}
