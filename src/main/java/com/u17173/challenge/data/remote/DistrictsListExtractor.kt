/*
 * Unwraps the districts list from a Result through ResultUtils.getData. INSTANCE is one shared,
 * stateless object for reuse in RxJava map steps.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Districts
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal class DistrictsListExtractor : Function<Result<List<Districts>>, List<Districts>?> {

    override fun apply(it: Result<List<Districts>>): List<Districts>? {
        return ResultUtils.getData(it)
    }

    companion object {
        val INSTANCE = DistrictsListExtractor()
    }
}
