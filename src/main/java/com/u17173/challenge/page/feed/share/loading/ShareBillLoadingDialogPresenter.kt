/*
 * Presenter for the loading dialog: it keeps its view reference but does nothing in start, so the
 * dialog has no presenter-driven behaviour.
 */
package com.u17173.challenge.page.feed.share.loading

import com.u17173.challenge.page.feed.share.loading.ShareBillLoadingDialogContract.Presenter
import com.u17173.challenge.page.feed.share.loading.ShareBillLoadingDialogContract.ShareBillLoadingView

class ShareBillLoadingDialogPresenter (mView: ShareBillLoadingView)
    : Presenter {

    private val view: ShareBillLoadingView = mView

    override fun start() {

    }
}
