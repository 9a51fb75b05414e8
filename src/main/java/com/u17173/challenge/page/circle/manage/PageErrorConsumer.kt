/*
 * Logs a logged-in load error and switches the view to its fail state, where retryLoad can reload.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 页面加载异常情况
 */
internal class PageErrorConsumer(
        private val presenter: CircleManagePresenter
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorLogger.log(e)

        presenter.mView.showLoadFail()
    }

}
