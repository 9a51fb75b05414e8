/*
 * Loads report reasons and submits the chosen one. start uses a "report" Parcelable from runtime
 * config when present, otherwise it fetches the list. A type 0 report shows every reason, and
 * other types drop the first one. A reason posted on the "user_report" bus tag is sent to one of
 * four endpoints chosen by reportType. Every request is tied to the view's lifecycle. Success
 * consumers toast and close, error consumers only log.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.data.UserApi
import com.u17173.challenge.data.model.Report
import com.u17173.challenge.data.model.Result

class ReportDialogPresenter constructor(
    internal val mView: ReportDialogContract.ReportView,
    private val mDataService: UserApi,
    private val reportType: Int,
    private val reportId: String
) : ReportDialogContract.Presenter {
    override fun start() {

        // 请求举报列表
        Smart.getApp().config.runtimeConfig.getParcelable<Report>("report")?.let {
            showReportTypes(it)
            return
        }

        mDataService.getReport()
                .compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
                .subscribe(ReportConsumer(this), ReportFailureConsumer)
    }


    // 展示举报类型
    internal fun showReportTypes(report: Report) {
        // With five reasons, type 0 shows all five and other types show the last four. When the
        // type isn't 0, the list needs at least one item, since subList(1, 0) throws.
        mView.showReportList(if (reportType == 0) report.reportTypeList else report.reportTypeList.subList(1, report.reportTypeList.size))
    }

    /**
     * Status 0 shows the fixed success text. Any other status shows the server's msg.
     */
    internal fun showSubmitResult(result: Result<String>) {
        if (result.status == 0) {
            ToastHelper.show(Smart.getApp().getString(R.string.user_report_succeed))
        } else {
            ToastHelper.show(result.msg.toString())
        }
    }


    private fun submitFeedReport(report: Report.Item) {
        mDataService
                .reportPost(reportId, report.value)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(FirstReportResultConsumer(this), ReportErrorConsumerB)
    }

    private fun submitCommentReport(report: Report.Item) {
        mDataService
                .reportComment(reportId, report.value)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(ReportResultConsumer(this), ReportErrorLogConsumer)
    }
    private fun submitReport(report: Report.Item) {
        mDataService
                .reportReply(reportId, report.value)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(ThirdReportResultConsumer(this), ReportErrorConsumer)
    }


    private fun submitUserReport(report: Report.Item) {
        mDataService
                .reportUser(reportId, report.value)
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe(
                        SecondReportResultConsumer(this),
                        ErrorLogConsumer
                )
    }

    @Subscribe(tags = [Tag("user_report")], thread = EventThread.MAIN_THREAD)
    fun report(report: Report.Item) {
        // Type 2 reports a comment, 0 and 3 a post, 4 a user, and any other value a reply.
        when (reportType) {

            2 -> {
                submitCommentReport(report)
            }
            0, 3 -> {
                submitFeedReport(report)
            }
            4 -> {
                submitUserReport(report)
            }
            else -> {
                submitReport(report)
            }
        }
    }
}
