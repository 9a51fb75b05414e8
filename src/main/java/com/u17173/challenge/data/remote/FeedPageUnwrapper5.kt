/*
 * Map step that unwraps a Page of Feed from its Result via ResultUtils.getData and returns that
 * value unchanged, even when it is null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 用户的圈子
 */
internal object FeedPageUnwrapper5 : Function<Result<Page<Feed>>, Page<Feed>> {
    @Throws(Exception::class)
    override fun apply(userFeedPageResult: Result<Page<Feed>>): Page<Feed>? {
        return ResultUtils.getData(userFeedPageResult)
    }
}
