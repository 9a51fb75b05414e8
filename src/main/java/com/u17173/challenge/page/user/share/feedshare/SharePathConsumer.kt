/*
 * Consumer that forwards each emitted file path to the presenter's view for the share bill
 * preview.
 */
package com.u17173.challenge.page.user.share.feedshare

import io.reactivex.functions.Consumer

internal class SharePathConsumer(private val presenter: FeedShareDialogPresenter) : Consumer<String> {
    override fun accept(t: String) {
        presenter.mView.previewShareBill(t)
    }
}
