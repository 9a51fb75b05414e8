/*
 * Carries out the mix service calls over a Retrofit API built for the server environment's base
 * URL. Each public method starts with a request Observable and then applies two map steps: the
 * first unwraps the Result and the second converts the payload to view models. Some requests are
 * built at once with mMixApi. Others are wrapped in a Callable and given to Observable.defer, so
 * they are only built when something subscribes. loadMixDetail reuses getMixReplyList and
 * getMixDetail instead of making its own calls.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import com.u17173.challenge.data.MixService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.model.MixCircleVm
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.ShareMixSuccess
import com.u17173.challenge.data.viewmodel.FeedMixVm
import com.u17173.challenge.data.viewmodel.FeedRepliesVm
import com.u17173.challenge.data.viewmodel.MixDetailVm
import com.u17173.challenge.data.viewmodel.MixDetailWithRepliesVm
import io.reactivex.Observable
import okhttp3.Interceptor

class MixRemoteDataSource(platform: ServerEnvironment, intercept: Interceptor): MixService {

    /**
     * The API is built once per instance. It is internal so that call helpers such as ShareMixCall
     * can reach it. All three timeout values are 10 * 1000L, which is 10000. Logging follows
     * CrashReporter's flag as it stands at construction.
     */
    internal val mMixApi: CollectionApi = Retrofit2Creater.Builder(platform.baseUrl)
            .timeoutConfig( Retrofit2Creater.TimeoutConfig(
                10 * 1000L,
                10 * 1000L,
                10 * 1000L))
            .addInterceptor(intercept)
            .isLogEnable(CrashReporter.getInstance().isLogEnabled())
            .build(CollectionApi::class.java)

    /**
     * Sends the fixed strings "create" and "desc" ahead of page and pageSize. The request is built
     * when this method is called, not when it is subscribed.
     */
    override fun getMixReplyList(mixId: String, page: Int, pageSize: Int): Observable<FeedRepliesVm> {
        return mMixApi.getCollectionReplies(mixId, "create", "desc", page, pageSize)
                .map(FeedRepliesUnwrapper)
                .map(FeedRepliesVmMapper)
    }

    /**
     * Fetches one mix's detail, unwraps the Result and then converts the payload into a
     * MixDetailVm.
     */
    override fun getMixDetail(mixId: String): Observable<MixDetailVm> {
        return mMixApi.getMixDetail(mixId)
                .map(MixDetailUnwrapper)
                .map(MixDetailToVmMapper)
    }

    /**
     * Deferred through ShareMixCall, so each subscription sends a new share request. The unwrapped
     * success value may be null.
     */
    override fun shareMix(mixId: String): Observable<ShareMixSuccess?> {
        return Observable.defer(ShareMixCall(this, mixId))
                .map(ShareMixUnwrapper)
    }

    /**
     * For example, pageSize 20 requests only the replies, while pageSize 1 or 0 also requests the
     * detail.
     */
    override fun loadMixDetail(mixId: String, page: Int, pageSize: Int): Observable<MixDetailWithRepliesVm> {
        // pageSize > 1 时只请求回复, 否则同时请求 detail
        return if (pageSize > 1) {
            // On this branch no detail is fetched. MixDetailWithRepliesMapper turns the reply list
            // alone into the combined view model.
            getMixReplyList(mixId, page, pageSize)
                    .map(MixDetailWithRepliesMapper)
        } else {
            // Both requests are built at once, and zip pairs their items one to one. If either
            // source fails, the combined stream fails.
            Observable.zip(getMixDetail(mixId), getMixReplyList(mixId, page, pageSize), MixDetailWithRepliesZipper)
        }
    }

    /**
     * Posts a reply with its content and image id string, then extracts the created reply item and
     * maps it to a FeedRepliesVm.Item.
     */
    override fun createMixReply(mixId: String, content: String, imageIds: String): Observable<FeedRepliesVm.Item> {
        return mMixApi.createCollectionReply(mixId, content, imageIds)
                .map(FeedReplyItemExtractor)
                .map(FeedRepliesItemToVmMapper)
    }

    /**
     * The cursor may be null and is passed to FeedPageFetcher as given. The request is deferred
     * until subscription.
     */
    override fun getCircleFeeds(circleId: String, cursor: String?, page: Int, pageSize: Int): Observable<Page<FeedMixVm>> {
        return Observable.defer(FeedPageFetcher(this, circleId, cursor, page, pageSize))
                .map(FeedMixPageExtractor.INSTANCE)
                .map(FeedMixPageToVmMapper.INSTANCE)
    }

    /**
     * Deferred through FeedMixPageCall, so each subscription fetches the page again.
     */
    override fun getAllFeeds(page: Int, pageSize: Int): Observable<Page<FeedMixVm>> {
        return Observable.defer(FeedMixPageCall(this, page, pageSize))
                .map(FeedMixPageUnwrapper)
                .map(FeedMixPageToVmMapper2)
    }

    /**
     * Deferred through CircleListCall. The resulting list is unwrapped and then mapped to
     * MixCircleVm items.
     */
    override fun getCircles(): Observable<List<MixCircleVm>> {
        return Observable.defer(CircleListCall(this))
                .map(CircleListUnwrapper)
                .map(CircleListToVmMapper)
    }
}
