/*
 * Logs a logged-out load error and shows the fail state, matching PageErrorConsumer for logged-in
 * loads.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 加载未订阅圈子列表发生异常
 */
internal class UnsubscribedErrorConsumer(
        private val presenter: CircleManagePresenter
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorLogger.log(e)

        presenter.mView.showLoadFail()
    }

}
