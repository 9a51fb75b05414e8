/*
 * An error consumer that swallows any Throwable, so failures are dropped silently.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {

    }

}
