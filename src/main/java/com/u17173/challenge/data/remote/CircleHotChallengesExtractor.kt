/*
 * Unwraps the hot-challenge list from a Result: a nonzero status throws ServerException and a null
 * list throws DataException, while an empty list passes through.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHotChallenge
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object CircleHotChallengesExtractor:
    Function<Result<List<CircleHotChallenge>>, List<CircleHotChallenge>> {

    override fun apply(it: Result<List<CircleHotChallenge>>): List<CircleHotChallenge>? {
        return ResultUtils.getData(it)
    }
}
