/*
 * Logs a failed circle unsubscription. No toast or bus event follows, and the stored id list stays
 * as it was.
 */
package com.u17173.challenge.feed.action

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * @Description 取消订阅失败回调
 */
internal object UnsubscribeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
    }

}
