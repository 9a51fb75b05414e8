/*
 * Logs the error from either circle request, then switches the view to its load-failed state, from
 * which retryLoad can start again.
 */
package com.u17173.challenge.page.publish.circle

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

class ShowLoadFailConsumer(private val presenter: PickCirclePresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
        presenter.mView.showLoadFail()
    }
}
