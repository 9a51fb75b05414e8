/*
 * Unwraps the follow-status list from a Result through ResultUtils.getData, as an RxJava map step.
 * The return type is nullable, so later steps must handle a missing list.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.UserFollowStatus

import io.reactivex.functions.Function

/**
 * User follow status list extract function.
 *
 */
internal class UserFollowStatusListExtractor: Function<Result<List<UserFollowStatus>>, List<UserFollowStatus>?> {

    override fun apply(it: Result<List<UserFollowStatus>>): List<UserFollowStatus>? {
        return ResultUtils.getData(it)
    }

    companion object {
        val INSTANCE = UserFollowStatusListExtractor()
    }
}
