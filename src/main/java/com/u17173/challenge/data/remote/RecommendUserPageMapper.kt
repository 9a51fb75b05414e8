/*
 * Maps a page of RecommendUser models to a page of RecommendUserVm view models for an RxJava map
 * step. All the work is done by RecommendUserMapper.toRecommendUserPage.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendUser
import com.u17173.challenge.data.mapper.RecommendUserMapper
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import io.reactivex.functions.Function

internal object RecommendUserPageMapper : Function<Page<RecommendUser>, Page<RecommendUserVm>> {

    override fun apply(it: Page<RecommendUser>): Page<RecommendUserVm> {
        return RecommendUserMapper.toRecommendUserPage(it)
    }
}
