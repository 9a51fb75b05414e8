/*
 * Extracts the page of fan users from its Result with ResultUtils.getData, matching what
 * FansPageCall and FollowersPageCall return.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FansUser
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.functions.Function

internal object FansPageUnwrapper : Function<Result<Page<FansUser>>, Page<FansUser>> {
    override fun apply(it: Result<Page<FansUser>>) = ResultUtils.getData(it)
}
