/*
 * Returns the FeedDetail of a successful Result; a nonzero status throws ServerException and
 * missing data throws DataException.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedDetail
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object FeedDetailExtractor: Function<Result<FeedDetail>, FeedDetail> {
    override fun apply(it: Result<FeedDetail>): FeedDetail? {
        return ResultUtils.getData(it)
    }
}
