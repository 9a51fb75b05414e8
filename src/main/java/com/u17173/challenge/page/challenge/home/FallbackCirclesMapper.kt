/*
 * Swaps an empty today-latest list for a request for unsubscribed circles and re-emits a non-empty
 * list unchanged. Downstream code must therefore tell a list from a circle page by its runtime
 * type.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.model.ChallengeTodayLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 没有最新的挑战则加载推荐圈
 * */
class FallbackCirclesMapper(
    private val repository: ChallengeHomeRepository
) : Function<List<ChallengeTodayLatest>, Observable<out Any>> {

    override fun apply(it: List<ChallengeTodayLatest>): Observable<out Any> {
        return if (it.isEmpty()) repository.mDataService.getUnSubscribedCircles(10, 1) else Observable.just(it)
    }

}
