/*
 * Takes the circle list out of a Result envelope through ResultUtils.getData, for use as an RxJava
 * map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleListUnwrapper2 : Function<Result<List<Circle>>, List<Circle>?> {

    override fun apply(it: Result<List<Circle>>): List<Circle>? {
        return ResultUtils.getData(it)
    }
}
