/*
 * Converts a Page of UserReply into a Page of UserReplyVm through
 * UserReplyMapper.toUserReplyVmPage. It passes no other options and adds no logic of its own.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.UserReplyMapper
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.UserReply
import com.u17173.challenge.data.viewmodel.UserReplyVm
import io.reactivex.functions.Function

/**
 * 我的评论
 */
internal object UserReplyPageMapper : Function<Page<UserReply>, Page<UserReplyVm>> {
    @Throws(Exception::class)
    override fun apply(userReplyPage: Page<UserReply>): Page<UserReplyVm> {
        return UserReplyMapper.toUserReplyVmPage(userReplyPage)
    }
}
