/*
 * Map step that unwraps a Result of UserFollowStatus, such as the one FollowUserCall returns,
 * through ResultUtils.getData. The return type is nullable.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.UserFollowStatus

/**
 * 用户关注状态数据转换
 */
internal object UserFollowStatusMapper : io.reactivex.functions.Function<com.u17173.challenge.data.model.Result<UserFollowStatus>, UserFollowStatus?> {

    override fun apply(it: com.u17173.challenge.data.model.Result<UserFollowStatus>): UserFollowStatus? {
        return com.u17173.challenge.data.remote.ResultUtils.getData(it)
    }
}
