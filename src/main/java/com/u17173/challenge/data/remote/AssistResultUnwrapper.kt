/*
 * Pulls the AssistResult payload out of a Result by delegating to ResultUtils.getData, for use as
 * an RxJava map step.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.AssistResult
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object AssistResultUnwrapper: Function<Result<AssistResult>, AssistResult?> {

    override fun apply(it: Result<AssistResult>): AssistResult?
        = ResultUtils.getData(it)
}
