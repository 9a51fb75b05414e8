/*
 * Success handler for loading: shows content, then lets the presenter process the feed detail and
 * build share platforms before asking it for the bill items to display.
 */
package com.u17173.challenge.page.feed.share

import com.u17173.challenge.data.viewmodel.FeedDetailVm
import io.reactivex.functions.Consumer

internal class ShareBillLoadSuccessConsumer(private val presenter: FeedShareBillPresenter): Consumer<FeedDetailVm> {
    override fun accept(vm: FeedDetailVm) {
        // getBillItems is called only after handleFeedDetail and buildSharePlatforms have run on
        // the presenter.
        presenter.view.showContent()
        presenter.handleFeedDetail(vm)
        presenter.buildSharePlatforms()
        presenter.view.showBillItems(presenter.getBillItems())
    }
}
