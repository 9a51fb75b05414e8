/*
 * Handles reply-load errors from an RxJava stream by first telling the presenter the load failed
 * and then logging the throwable.
 */
package com.u17173.challenge.page.user.home.reply

import com.u17173.challenge.util.ErrorLogger
import io.reactivex.functions.Consumer

class ReplyLoadErrorConsumer<T>(private val presenter: UserReplyPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.notifyLoadFail()
        ErrorLogger.log(throwable)
    }
}
