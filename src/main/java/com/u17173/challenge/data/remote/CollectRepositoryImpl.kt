/*
 * Provides favorites over HTTP with one ChallengePostApi client built at construction. Each method
 * sends a request and passes the reply through unwrapping and view-model conversion, then returns
 * the Observable unsubscribed, so the caller decides threading and error handling.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import okhttp3.Interceptor
import com.u17173.challenge.data.CollectService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.model.CollectResult
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.Observable

/**
 * 收藏相关功能的实现。
 *
 */
class CollectRepositoryImpl constructor(platform: ServerEnvironment, intercept: Interceptor) : CollectService {

    /**
     * Built once per repository from the environment's base URL. Every request carries the given
     * interceptor, and logging follows the crash reporter's flag as read at construction.
     */
    private val api = Retrofit2Creater.Builder(platform.getBaseUrl())
            .timeoutConfig(Retrofit2Creater.TimeoutConfig(10000, 10000, 10000))
            .addInterceptor(intercept)
            .isLogEnable(CrashReporter.getInstance().isLogEnabled())
            .build(ChallengePostApi::class.java)


    override fun performAction(feedId: String, type: String): Observable<CollectResult> {

        return api.favoritePost(feedId, type).map(CollectResultUnwrapper)
    }

    /**
     * Unwraps the Result, then converts the feeds with the home-feed mapping in FeedPageMapper2.
     */
    override fun getUserCollections(userId: String, page: Int, pageSize: Int): Observable<Page<IFeedVm>> {
        return api.getFavoritedPosts(userId, page, pageSize)
                .map(FeedPageResultUnwrapper)
                .map(FeedPageMapper2)
    }
}
