/*
 * Logs a failed recommend request; the recommend button keeps its previous state.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.u17173.challenge.log.ErrorLogger

import io.reactivex.functions.Consumer

internal object RecommendErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ErrorLogger.log(throwable)
    }
}
