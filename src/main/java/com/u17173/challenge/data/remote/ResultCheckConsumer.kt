/*
 * Runs ResultUtils.requireSuccess on each Result in recommendPost's doOnNext; the emitted value
 * passes through unchanged.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Consumer

internal object ResultCheckConsumer : Consumer<Result<Any>> {
    override fun accept(t: Result<Any>) {
        ResultUtils.requireSuccess(t)
    }
}
