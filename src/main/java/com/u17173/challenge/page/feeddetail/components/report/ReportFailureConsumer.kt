/*
 * Handles a failed report submission: the throwable is logged through ErrorLogger first, then a
 * toast shows the user_report_failed string read from app resources.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 举报失败
 */
object ReportFailureConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // 打印错误日志
        ErrorLogger.log(e)
        // 提示举报失败
        val app = Smart.getApp()
        ToastHelper.show(app.getString(R.string.user_report_failed))
    }
}
