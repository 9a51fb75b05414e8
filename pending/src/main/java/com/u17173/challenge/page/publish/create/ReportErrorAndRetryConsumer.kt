/*
 * On an error, reports the throwable and dismisses the presenter's restore-draft dialog so it does
 * not stay open after the failure.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.log.ErrorReporter
import io.reactivex.functions.Consumer

internal class ReportErrorAndRetryConsumer<T>(private val presenter: PublishCreatePresenter) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ErrorReporter.instance().report(t)
        presenter.restoreDraftDialog.dismiss()
    }
}
