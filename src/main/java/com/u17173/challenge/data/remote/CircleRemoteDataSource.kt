/*
 * Implements CircleService over a Retrofit CircleApi built once per instance from the server
 * environment's base URL and the given interceptor. Most methods chain two RxJava map steps: the
 * first unwraps the server's Result envelope and the second converts raw models into view models
 * or lists. getRecommendedCircles and getCircleLives only unwrap. Several methods wrap the request
 * in Observable.defer with a Call object that receives this instance, so the request is built only
 * on subscription.
 */
package com.u17173.challenge.data.remote

import okhttp3.Interceptor
import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.mapper2.MockDataSource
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

class CircleRemoteDataSource(
    platform: ServerEnvironment,
    intercept: Interceptor,
) : CircleService {

    /**
     * Built once at construction with three timeouts of 10_000L each. Logging follows
     * CrashReporter's flag as read at that moment, so later changes to the flag do not reach this
     * client. Internal, so code in the same module can use it.
     */
    internal val api = Retrofit2Creater.Builder(platform.baseUrl).timeoutConfig(
        Retrofit2Creater.TimeoutConfig(10_000L, 10_000L, 10_000L)
    ).addInterceptor(intercept).isLogEnable(
        CrashReporter.getInstance().isLogEnabled()
    ).build(CircleApi::class.java)

    /**
     * Kotlin's lazy runs NewFeedRepliesFactory only on the first read of mockService and caches
     * the result. The default lazy mode synchronizes that first run.
     */
    private val mockServiceLazy = lazy(NewFeedRepliesFactory)

    override fun getCircleHotChallenges(circleId: String): Observable<List<CircleHotChallenge>> {
        // defer invokes the Call once per subscription, so each subscriber issues its own request.
        // The extractor then pulls the hot challenge list out of the response.
        return Observable.defer(CircleHotChallengesCall(this, circleId))
            .map(CircleHotChallengesExtractor)
    }

    override fun getWelcomeInfo(circleId: String): Observable<CircleWelcomeInfo> {
        return Observable.defer(CircleWelcomeInfoCall(this, circleId))
            .map(CircleWelcomeInfoUnwrapper)
    }

    /**
     * Unlike the deferred methods, this calls the API at once. A null circleId is passed through
     * unchanged.
     */
    override fun getCircleDetail(circleId: String?): Observable<CircleDetailVm> {
        return api.getCircleDetail(circleId).map(CircleDetailUnwrapper).map(CircleDetailConverter)
    }

    override fun getHandpicks(circleId: String): Observable<List<Any>> {
        return Observable.defer(CircleHandPickCall(this, circleId)).map(CircleHandPickUnwrapper)
            .map(CircleHandPickToList(circleId))
    }

    override fun getSelectChallenge(circleId: String): Observable<CircleSelectChallengeVm> {
        return api.getLatestBannerChallenges(circleId).map(SelectChallengeListUnwrapper)
            .map(CircleSelectChallengeMapper)
    }

    override fun getTopPosts(circleId: String): Observable<CircleHomeTopList> {
        return Observable.defer(PinnedListCall(this, circleId)).map(PinnedListUnwrapper)
            .map(PinnedListMapper)
    }

    override fun getCircleHome(circleId: String): Observable<CircleHomeVm> {
        return Observable.defer(CircleHomeCall(this, circleId)).map(CircleHomeExtractor)
            .map(CircleHomeVmMapper)
    }

    override fun getFilterCondition(circleId: String): Observable<CircleFilterConditionVm> {
        return api.getFilterMenu(circleId).map(FilterMenuUnwrapper3).map(FilterMenuMapper.INSTANCE)
    }

    override fun getTopicFilterCondition(circleId: String): Observable<CircleFilterConditionVm> {
        return api.getChallengeFilterMenu(circleId).map(FilterMenuUnwrapper)
            .map(FilterMenuToConditionMapper)
    }

    override fun getDynamics(
        circleId: String,
        page: Int,
        pageSize: Int,
        selectedCondition: CircleSelectedCondition
    ): Observable<Page<IFeedVm>> {
        // The child filter id is sent only when it parses as a Long: id "42" becomes
        // longArrayOf(42), while a null or non-numeric id sends null. With no sort chosen, "reply"
        // is used. The page mapper receives the same condition.
        return api.getCircleFeeds(
            circleId,
            page,
            pageSize,
            null,
            selectedCondition.dynamicsChildItem?.id?.toLongOrNull()?.let { longArrayOf(it) },
            null,
            selectedCondition.dynamicsSort ?: "reply"
        ).map(CircleFeedPageUnwrapper).map(CircleFeedPageMapper(selectedCondition))
    }

    override fun fetchChallengeList(
        circleId: String?,
        section: Int,
        challengeId: Long?,
        size: Int,
        current: Int
    ): Observable<Page<ChallengeOnGoingVm>> {
        // All arguments go straight to getChallenges, and the unwrapped page is then mapped into a
        // page of ChallengeOnGoingVm.
        return api.getChallenges(circleId, section, challengeId, size, current)
            .map(ChallengePageUnwrapper).map(ChallengeItemPageMapper)
    }

    override fun getCircleBanners(circleId: String): Observable<CircleBannerList> {
        return Observable.defer(CircleBannerCall(this, circleId)).map(CircleBannerListMapper)
            .map(CircleBannerConverter)
    }

    /**
     * This overload has no filter conditions. It reads the recommended-feeds endpoint instead of
     * the circle feed endpoint and maps through the INSTANCE singletons.
     */
    override fun getDynamics(
        circleId: String,
        page: Int,
        pageSize: Int
    ): Observable<Page<IFeedVm>> {
        return api.getRecommendedFeeds(circleId, page, pageSize).map(FeedPageExtractor.INSTANCE).map(
            FeedPageToIFeedVmMapper.INSTANCE
        )
    }

    /**
     * The unwrapped list is returned as is, with no view-model conversion.
     */
    override fun getRecommendedCircles(): Observable<List<RecommendCircle>> {
        return api.getRecommendedCircles().map(RecommendCircleListUnwrapper)
    }

    override fun getCircleLives(
        circleId: String,
        page: Int,
        cursor: String?
    ): Observable<CursorPage<CircleLive>> {
        // The cursor may be null and is passed through as given. The result keeps cursor paging as
        // a CursorPage.
        return api.getCircleLives(circleId, page, cursor).map(CircleLivePageUnwrapper)
    }

    private val mockService: MockDataSource
        get() = this.mockServiceLazy.value

}
