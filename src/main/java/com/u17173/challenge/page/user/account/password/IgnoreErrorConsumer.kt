/*
 * Error handler for Rx subscriptions that discards every throwable it receives.
 */
package com.u17173.challenge.page.user.account.password

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }

}
