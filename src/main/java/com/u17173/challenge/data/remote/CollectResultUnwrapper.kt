/*
 * RxJava map step that unwraps a Result<CollectResult> through ResultUtils.getData. A null return
 * inside map makes RxJava 2 emit an error.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CollectResultUnwrapper : Function<Result<CollectResult>, CollectResult?> {

    override fun apply(it: Result<CollectResult>): CollectResult? {
        return ResultUtils.getData(it)
    }

}
