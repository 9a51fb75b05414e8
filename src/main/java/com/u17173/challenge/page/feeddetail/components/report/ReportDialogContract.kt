/*
 * Pairs a marker presenter type with the view operations the report presenter and its consumers
 * call: closing the dialog and showing report reasons.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView
import com.u17173.challenge.data.model.Report

interface ReportDialogContract {
    interface Presenter : SmartPresenter

    interface ReportView : SmartView {
        // 关闭窗口
        fun close()
        // 更新列表
        fun showReportList(reportList: List<Report.Item>)
    }
}
