package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.UserFollowStatus
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 查询用户关注状态请求
 */
internal class UserFollowStatusCall(
    private val api: UserRemoteClient,
    private val key: String
) : Callable<Observable<com.u17173.challenge.data.model.Result<UserFollowStatus>>> {

    override fun call(): Observable<com.u17173.challenge.data.model.Result<UserFollowStatus>> {
        return api.api.followUser(key)
    }
}
