/*
 * Map step that pulls the high-point list out of its Result through ResultUtils.getData. The
 * return is declared nullable, and under RxJava 2's map a null return becomes an error.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeHighPoint

internal object ChallengeHighPointMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<List<ChallengeHighPoint>>, List<ChallengeHighPoint>?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<List<ChallengeHighPoint>>): List<ChallengeHighPoint>? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
