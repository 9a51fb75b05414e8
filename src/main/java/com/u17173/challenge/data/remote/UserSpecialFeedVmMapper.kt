/*
 * Converts a cursor page of Feed into a cursor page of UserSpecialFeedVm through
 * UserSpecialFeedMapper. Its input is the type FeedCursorPageUnwrapper emits, so it can follow
 * that step in a chain.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.UserSpecialFeedMapper
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.viewmodel.UserSpecialFeedVm
import io.reactivex.functions.Function

/**
 * 播单feed列表映射
 */
internal object UserSpecialFeedVmMapper : Function<CursorPage<Feed>, CursorPage<UserSpecialFeedVm>> {
    @Throws(Exception::class)
    override fun apply(userSpecialFeedPage: CursorPage<Feed>): CursorPage<UserSpecialFeedVm> {
        return UserSpecialFeedMapper.toUserSpecialFeedPage(userSpecialFeedPage)
    }
}
