/*
 * Receives a loaded page and passes its datas to the presenter, with isRefresh set to true for
 * every page.
 */
package com.u17173.challenge.page.feed.test

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.FeedTestVm

import io.reactivex.functions.Consumer

internal class PageLoadConsumer(private val presenter: FeedListTestPresenter) : Consumer<Page<FeedTestVm>> {
    override fun accept(page: Page<FeedTestVm>) {
        presenter.notifyDataLoaded(page.datas, true)
    }

}
