/*
 * Ignores its page argument and passes the presenter its accumulated data plus an end flag from
 * pageInfo checked against totalNum, then stops the refresh.
 */
package com.u17173.challenge.page.feed.list

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Consumer

internal class FeedSuccessConsumer(private val presenter: FeedListPresenter) : Consumer<Page<IFeedVm>> {
    @Throws(Exception::class)
    override fun accept(page: Page<IFeedVm>) {
        presenter.loadSuccess(presenter.data.datas, presenter.pageInfo.isFinish(presenter.data.totalNum.toLong()))
        presenter.stopRefresh()
    }
}
