/*
 * Hands each submission result to the presenter, then closes the dialog through the presenter's
 * mView, so the result is handled before it closes.
 */
package com.u17173.challenge.page.feeddetail.components.report

import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Consumer

/**
 * 举报结果
 */
internal class ReportResultConsumer(private val presenter: ReportDialogPresenter) : Consumer<Result<String>> {
    override fun accept(result: Result<String>) {
        // 处理举报结果
        presenter.showSubmitResult(result)
        // 关闭弹层
        presenter.mView.close()
    }
}
