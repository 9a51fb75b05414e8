/*
 * Extracts the CircleHandPickData payload from its Result via ResultUtils.getData, yielding the
 * input type that CircleHandPickToList accepts.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHandPickData
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object CircleHandPickUnwrapper : Function<Result<CircleHandPickData>, CircleHandPickData> {
    override fun apply(it: Result<CircleHandPickData>) = ResultUtils.getData(it)
}
