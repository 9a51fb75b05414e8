/*
 * Handles a failed circle home load: marks the load failed, switches the view to its failure
 * state, then logs.
 */
package com.u17173.challenge.page.circle.home

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

class CircleHomeErrorHandler(private val presenter: CircleHomePresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.onLoadDataFail()
        presenter.mView.showLoadFail()
        ErrorLogger.log(t)
    }
}
