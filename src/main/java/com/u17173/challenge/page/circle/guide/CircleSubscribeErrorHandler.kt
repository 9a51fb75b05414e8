/*
 * Logs a failed guide-page load, and shows the failure view only when the first page fails; later
 * pages' failures are only logged.
 */
package com.u17173.challenge.page.circle.guide

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

class CircleSubscribeErrorHandler(private val presenter: CircleSubscribeGuidePresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ErrorLogger.log(t)

        if (presenter.mPageInfo.isFirstPage) {  // 首页加载失败才需要展示此页面
            presenter.mView.showLoadFail()
        }
    }
}
