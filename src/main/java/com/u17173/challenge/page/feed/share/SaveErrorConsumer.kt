/*
 * Error handler for the save chain: it reports the throwable to the crash reporter, hides the
 * loading indicator and shows a fixed failure toast.
 */
package com.u17173.challenge.page.feed.share

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.base.toast.ToastHelper
import io.reactivex.functions.Consumer

internal class SaveErrorConsumer (private val presenter: FeedShareBillPresenter): Consumer<Throwable> {
    override fun accept(e: Throwable) {
        ErrorReporter.getCrashReporter().report(e)
        presenter.view.dismissLoading()
        ToastHelper.show("保存失败")
    }
}
