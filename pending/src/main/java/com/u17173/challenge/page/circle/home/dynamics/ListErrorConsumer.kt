/*
 * Forwards a load error unchanged to the presenter's onLoadError and does no logging of its own.
 */
package com.u17173.challenge.page.circle.home.dynamics

import io.reactivex.functions.Consumer

internal class ListErrorConsumer<T>(private val presenter: CircleDynamicsPresenter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.onLoadError(e)
    }

}
