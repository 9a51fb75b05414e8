/*
 * Accepts and discards any Throwable, including null; nothing is logged or reported.
 */
package com.u17173.challenge.page.main.home

import io.reactivex.functions.Consumer

object HomeEmptyErrorConsumer : Consumer<Throwable?> {
    override fun accept(t: Throwable?) {
        // 错误被忽略
    }
}
