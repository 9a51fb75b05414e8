/*
 * Extracts the Page<RecommendUser> payload from a Result through ResultUtils.getData. It declares
 * a non-null page so that the next mapper receives a value.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendUser
import com.u17173.challenge.data.model.Result
import io.reactivex.functions.Function

internal object RecommendUserPageUnwrapper: Function<Result<Page<RecommendUser>>, Page<RecommendUser>> {

    override fun apply(it: Result<Page<RecommendUser>>): Page<RecommendUser> {
        return ResultUtils.getData(it)
    }
}
