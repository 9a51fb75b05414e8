/*
 * Consumer that passes each emitted file path to the presenter's view so the view can preview the
 * share bill image.
 */
package com.u17173.challenge.page.user.share.feedshare

import android.graphics.Bitmap

import io.reactivex.functions.Consumer

internal class ShareFileConsumer(private val presenter: FeedShareDialogPresenter, private val bitmap: Bitmap, private val fileName: String) : Consumer<String> {
    override fun accept(t: String) {
        presenter.mView.previewShareBill(t)
    }

}
