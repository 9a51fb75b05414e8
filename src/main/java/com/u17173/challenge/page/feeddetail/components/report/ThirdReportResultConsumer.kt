/*
 * Success handler for reply report submissions: shows the result toast through the presenter, then
 * closes the dialog whatever the status.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Consumer

internal class ThirdReportResultConsumer(private val presenter: ReportDialogPresenter) : Consumer<Result<String>> {
    override fun accept(result: Result<String>) {
        presenter.showSubmitResult(result)
        presenter.mView.close()
    }
}
