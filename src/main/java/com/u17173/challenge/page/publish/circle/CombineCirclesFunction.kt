/*
 * Zip combiner that stores the two circle lists in the presenter's shared two-slot array and
 * returns that same array.
 */
package com.u17173.challenge.page.publish.circle

import com.u17173.challenge.data.model.Circle
import io.reactivex.functions.BiFunction

class CombineCirclesFunction(private val presenter: PickCirclePresenter) : BiFunction<List<Circle>, List<Circle>, Array<Any?>> {
    override fun apply(subscribedCircles: List<Circle>, unSubscribedCircles: List<Circle>): Array<Any?> {
        // The slot order here must match the casts in ShowCirclesConsumer: subscribed in slot 0,
        // unsubscribed in slot 1.
        presenter.results[0] = subscribedCircles
        presenter.results[1] = unSubscribedCircles
        return presenter.results
    }
}
