/*
 * Singleton error consumer that prints the stack trace of each throwable it receives and does
 * nothing else.
 */
package com.u17173.challenge.page.user.share.feedshare

import io.reactivex.functions.Consumer

internal object ThrowableStackConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        (t as java.lang.Throwable).printStackTrace()
    }
}
