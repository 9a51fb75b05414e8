/*
 * Consumer that, whatever value arrives, asks the presenter to save the share bill for the current
 * feed id, which may be null.
 */
package com.u17173.challenge.page.user.share.feedshare

import io.reactivex.functions.Consumer

internal class ShareFeedConsumer(private val fragment: FeedShareDialogFragment) : Consumer<Any?> {
    override fun accept(t: Any?) {
        fragment.presenter?.saveShareBill(fragment.peekFeedShareVm()?.feedId)
    }

}
