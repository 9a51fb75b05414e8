/*
 * When loading the share-bill data fails, logs the error and switches the presenter's view to its
 * load-failure state.
 */
package com.u17173.challenge.page.feed.share

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class ShareBillLoadErrorConsumer (private val presenter: FeedShareBillPresenter): Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        presenter.view.showLoadFail()
    }
}
