/*
 * On an error, passes the possibly null throwable to ErrorHandler, then shows the view's
 * load-failed state.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.log.ErrorHandler
import io.reactivex.functions.Consumer

internal class PresenterLoadFailConsumer<T>(private val presenter: PublishCreatePresenter) :
    Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        ErrorHandler.handle(t)
        presenter.view.showLoadFail()
    }
}
