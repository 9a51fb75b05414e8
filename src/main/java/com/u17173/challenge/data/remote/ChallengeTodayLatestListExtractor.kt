/*
 * Unwraps the latest-challenges list from a server Result: ResultUtils.getData throws
 * ServerException unless the status is 0, and throws DataException when the list is null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.ChallengeTodayLatest
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object ChallengeTodayLatestListExtractor:
    Function<Result<List<ChallengeTodayLatest>>, List<ChallengeTodayLatest>> {

    override fun apply(it: Result<List<ChallengeTodayLatest>>): List<ChallengeTodayLatest>? {
        return ResultUtils.getData(it)
    }
}
