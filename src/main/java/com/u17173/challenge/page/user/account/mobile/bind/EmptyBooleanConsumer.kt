/*
 * A Boolean consumer that discards the emitted value without doing anything.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import io.reactivex.functions.Consumer

internal object EmptyBooleanConsumer : Consumer<Boolean> {

    override fun accept(value: Boolean) {

    }
}
