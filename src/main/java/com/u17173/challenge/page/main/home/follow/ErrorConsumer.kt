/*
 * Handles a failed load of the recommended-follow list: it reports the error, tells the presenter
 * the load failed, then logs the throwable, in that order.
 */
package com.u17173.challenge.page.main.home.follow

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 加载数据失败处理
 */
internal class ErrorConsumer(private val presenter: RecommendFollowPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        ErrorReporter.getInstance().report(throwable)
        presenter.handleLoadFail()
        ErrorLogger.log(throwable)
    }
}
