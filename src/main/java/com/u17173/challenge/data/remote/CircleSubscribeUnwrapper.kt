/*
 * Pulls the SubscribeCircleResult out of a Result through ResultUtils.getData, as an RxJava map
 * step whose declared output may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SubscribeCircleResult
import io.reactivex.functions.Function

internal object CircleSubscribeUnwrapper: Function<Result<SubscribeCircleResult>, SubscribeCircleResult?> {

    override fun apply(it: Result<SubscribeCircleResult>): SubscribeCircleResult?
        = ResultUtils.getData(it)
}
