/*
 * Logs a failed share-recording request. Nothing is shown to the user and no event is posted.
 */
package com.u17173.challenge.feed.action

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

/**
 * 分享失败回调
 */
internal object ShareErrorConsumer: Consumer<Throwable>{

    override fun accept(t: Throwable) {
        ErrorLogger.log(t)
    }

}
