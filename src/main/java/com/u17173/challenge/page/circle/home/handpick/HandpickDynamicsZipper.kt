/*
 * Packs the handpicks (index 0) and the dynamics page (index 1) into one array, which
 * HandpickFirstPageConsumer casts back by these positions.
 */
package com.u17173.challenge.page.circle.home.handpick

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.BiFunction

internal object HandpickDynamicsZipper : BiFunction<List<Any>, Page<IFeedVm>, Array<Any>> {
    override fun apply(handpicks: List<Any>, dynamics: Page<IFeedVm>): Array<Any> {
        return arrayOf(handpicks, dynamics)
    }

}
