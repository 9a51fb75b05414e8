/*
 * Rx error consumer that logs the throwable, then tells the owning FeedListPresenter that the feed
 * load failed.
 */
package com.u17173.challenge.page.feed.list

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class FeedErrorConsumer(private val presenter: FeedListPresenter) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        ErrorLogger.log(throwable)
        presenter.notifyLoadFail()
    }
}
