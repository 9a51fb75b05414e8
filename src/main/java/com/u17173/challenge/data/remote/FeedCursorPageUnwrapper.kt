/*
 * Map step that unwraps a cursor page of feeds from its Result via ResultUtils.getData. The
 * declared return is nullable, and a null value errors an RxJava 2 stream.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

/**
 * 获取待审核feed
 */
internal object FeedCursorPageUnwrapper : Function<Result<CursorPage<Feed>>, CursorPage<Feed>> {
    @Throws(Exception::class)
    override fun apply(feeds: Result<CursorPage<Feed>>): CursorPage<Feed>? {
        return ResultUtils.getData(feeds)
    }
}
