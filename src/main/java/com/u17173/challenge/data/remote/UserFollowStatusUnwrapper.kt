/*
 * RxJava mapping step that pulls a single UserFollowStatus, such as the unfollow response, out of
 * its Result through ResultUtils.getData.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserFollowStatus
import io.reactivex.functions.Function

internal object UserFollowStatusUnwrapper : Function<Result<UserFollowStatus>, UserFollowStatus> {
    override fun apply(it: Result<UserFollowStatus>) = ResultUtils.getData(it)
}
