/*
 * Rx consumer that ignores its value and calls the owner's onMuted with the owner's userId.
 */
package com.u17173.challenge.page.user.special

import io.reactivex.functions.Consumer

class ReloadConsumer(private val owner: MutePresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        owner.onMuted(owner.userId)
    }

}
