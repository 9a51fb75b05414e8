/*
 * When a tick arrives, shows the stored key as the view's title; the tick value is ignored.
 */
package com.u17173.challenge.page.publish.create

import io.reactivex.functions.Consumer

internal class KeyedDelayedConsumer<T>(
    private val presenter: PublishCreatePresenter,
    private val key: String
) : Consumer<Long> {
    override fun accept(t: Long) {
        presenter.view.showTitle(key)
    }
}
