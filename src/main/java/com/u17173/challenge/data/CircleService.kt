/*
 * Contract for circle data, with every call returning an RxJava Observable. It covers circle
 * detail and home, banners, pinned and handpicked items, filter conditions, paged dynamics and
 * challenge lists, recommended circles and cursor-paged live rooms. getDynamics is overloaded: the
 * four-argument form applies a CircleSelectedCondition and the three-argument form takes none. Two
 * default methods adapt other call shapes, so implementers only need to provide getDynamics and
 * fetchChallengeList for them.
 */
package com.u17173.challenge.data

import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.model.CircleHotChallenge
import com.u17173.challenge.data.model.CircleLive
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.model.CircleWelcomeInfo
import com.u17173.challenge.data.model.CursorPage
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.RecommendCircle
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm
import com.u17173.challenge.data.viewmodel.CircleDetailVm
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm
import com.u17173.challenge.data.viewmodel.CircleHomeVm
import com.u17173.challenge.data.viewmodel.CircleSelectChallengeVm
import com.u17173.challenge.data.viewmodel.IFeedVm

import io.reactivex.Observable

/**
 * 圈子服务 (CircleRemoteDataSource)
 */
interface CircleService {

    fun getCircleHotChallenges(circleId: String): Observable<List<CircleHotChallenge>>

    fun getWelcomeInfo(circleId: String): Observable<CircleWelcomeInfo>

    /**
     * Unlike most calls here, circleId may be null.
     */
    fun getCircleDetail(circleId: String?): Observable<CircleDetailVm>

    /** 精选置顶项 */
    fun getHandpicks(circleId: String): Observable<List<Any>>

    fun getSelectChallenge(circleId: String): Observable<CircleSelectChallengeVm>

    fun getTopPosts(circleId: String): Observable<CircleHomeTopList>

    fun getCircleHome(circleId: String): Observable<CircleHomeVm>

    /** 动态的筛选条件 */
    fun getFilterCondition(circleId: String): Observable<CircleFilterConditionVm>

    /** 挑战的筛选条件 */
    fun getTopicFilterCondition(circleId: String): Observable<CircleFilterConditionVm>

    fun getDynamics(circleId: String, page: Int, pageSize: Int, selectedCondition: CircleSelectedCondition): Observable<Page<IFeedVm>>

    /**
     * Forwards its arguments unchanged to the filtered getDynamics overload.
     */
    fun loadDynamicsPage(circleId: String, page: Int, pageSize: Int, selectedCondition: CircleSelectedCondition): Observable<Page<IFeedVm>> =
        getDynamics(circleId, page, pageSize, selectedCondition)

    fun fetchChallengeList(circleId: String?, section: Int, challengeId: Long?, size: Int, current: Int): Observable<Page<ChallengeOnGoingVm>>

    /**
     * Passes lastId as challengeId and swaps the paging pair, because fetchChallengeList takes
     * size before current. For example, getTopicChallenges(c, 1, 5L, 2, 20) calls
     * fetchChallengeList(c, 1, 5L, 20, 2).
     */
    fun getTopicChallenges(circleId: String?, section: Int, lastId: Long?, page: Int, pageSize: Int): Observable<Page<ChallengeOnGoingVm>> =
        fetchChallengeList(circleId, section, lastId, pageSize, page)

    fun getCircleBanners(circleId: String): Observable<CircleBannerList>

    /** 精选动态 */
    fun getDynamics(circleId: String, page: Int, pageSize: Int): Observable<Page<IFeedVm>>

    fun getRecommendedCircles(): Observable<List<RecommendCircle>>

    /**
     * Pages by both a page number and a nullable cursor, and returns CursorPage instead of Page.
     */
    fun getCircleLives(circleId: String, page: Int, cursor: String?): Observable<CursorPage<CircleLive>>
}
