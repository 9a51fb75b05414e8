/*
 * When generating the poster bitmap fails, logs the error, shows a fixed failure toast and hides
 * loading so the screen is not left blocked.
 */
package com.u17173.challenge.page.feed.share

import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class ShareBitmapErrorConsumer(private val presenter: FeedShareBillPresenter): Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        ToastHelper.show("生成海报失败")
        presenter.view.dismissLoading()
    }
}
