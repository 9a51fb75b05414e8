/*
 * Loads the challenge home data through DataService into one ChallengeHomePageVm that each load
 * clears and refills. The today-latest chain falls back to unsubscribed circles when no latest
 * challenges come back, and loadPageVm zips that result with the hot rank list.
 */
package com.u17173.challenge.page.challenge.home

import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.viewmodel.ChallengeHomePageVm
import io.reactivex.Observable

class ChallengeHomeRepository(internal val mDataService: DataService) {
    /**
     * Shared and mutable, and filled by the mappers and combiners that receive this repository. It
     * is cleared when a load method is called, not when its Observable is subscribed.
     */
    internal val pageVm = ChallengeHomePageVm()

    /**
     * 加载热门榜和最新挑战（没有最新挑战时加载推荐圈）
     */
    fun loadPageVm(): Observable<ChallengeHomePageVm> {
        return Observable.zip(
            mDataService.getChallengeHotRankList(),
            loadTodayLatest(),
            ChallengeRanksCombiner
        )
    }

    /**
     * 列表：加载分区热门榜、推荐圈
     * */
    fun loadHotRanksAndCircles(): Observable<ChallengeHomePageVm> {
        pageVm.clear()
        return Observable.zip(
            mDataService.getChallengeHotRankList(),
            mDataService.getUnSubscribedCircles(10, 1),
            ChallengeHomePageCombiner(this)
        )
    }

    /**
     * 列表：加载最新挑战
     * */
    fun loadTodayLatest(): Observable<ChallengeHomePageVm> {
        pageVm.clear()
        // The result passes through FallbackCirclesMapper and then PageVmMapper, so what is
        // emitted is pageVm itself.
        return mDataService
            .getChallengesTodayLatest(4)
            .flatMap(FallbackCirclesMapper(this))
            .map(PageVmMapper(this))
    }

}
