/*
 * Runs ResultUtils.requireSuccess on each Result it accepts, as an RxJava Consumer that returns
 * nothing.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Consumer

internal class ResultErrorHandler: Consumer<Result<Any>> {

    override fun accept(result: Result<Any>) {
        ResultUtils.requireSuccess(result)
    }

    companion object {
        val INSTANCE = ResultErrorHandler()
    }
}
