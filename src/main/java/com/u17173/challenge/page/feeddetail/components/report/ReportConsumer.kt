/*
 * Stores each fetched Report in the app runtime config under "report", then has the presenter show
 * its report types, so the stored copy exists first.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.data.model.Report
import io.reactivex.functions.Consumer

/**
 * 举报列表结果
 */
internal class ReportConsumer(private val presenter: ReportDialogPresenter) : Consumer<Report> {
    override fun accept(report: Report) {
        Smart.getApp().config.runtimeConfig.putParcelable("report", report)
        presenter.showReportTypes(report)
    }
}
