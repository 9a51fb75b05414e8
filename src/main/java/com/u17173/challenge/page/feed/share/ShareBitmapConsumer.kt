/*
 * Receives the generated poster bitmap and stores it on the presenter before sharing to the
 * platform chosen in the SocialShareVm. Loading is hidden only after the share call returns.
 */
package com.u17173.challenge.page.feed.share

import android.graphics.Bitmap
import com.u17173.challenge.data.viewmodel.SocialShareVm
import io.reactivex.functions.Consumer

internal class ShareBitmapConsumer(private val presenter: FeedShareBillPresenter, private val socialShareVm: SocialShareVm)
    : Consumer<Bitmap> {

    override fun accept(bitmap: Bitmap) {
        presenter.setShareBitmap(bitmap)
        presenter.shareToPlatform(socialShareVm.platformType)
        presenter.view.dismissLoading()
    }

}
