/*
 * Provides search over HTTP with one SearchApi client built at construction. Each method sends the
 * query with page, page size and an optional type, then maps the reply in two steps: an unwrapper
 * removes the Result envelope, then a mapper turns the models into view models. The Observables
 * are returned unsubscribed, so the caller decides threading and error handling.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.Retrofit2Creater
import com.u17173.challenge.base.report.CrashReporter
import okhttp3.Interceptor
import com.u17173.challenge.data.SearchService
import com.u17173.challenge.data.enumtype.ServerEnvironment
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.data.viewmodel.SearchUserVm
import io.reactivex.Observable

class SearchRepositoryImpl constructor(platform: ServerEnvironment, intercept: Interceptor) : SearchService {

    /**
     * Built once from the environment's base URL, with the given interceptor on every request;
     * logging follows the crash reporter's flag as read at construction.
     */
    private val api: SearchApi = Retrofit2Creater
            .Builder(platform.getBaseUrl())
            .timeoutConfig(Retrofit2Creater.TimeoutConfig(10000, 10000, 10000))
            .addInterceptor(intercept)
            .isLogEnable(CrashReporter.getInstance().isLogEnabled())
            .build(SearchApi::class.java)

    override fun getSearchFeeds(search: String, page: Int, pageSize: Int, type: String?): Observable<Page<IFeedVm>> {
        return api.searchPosts(search, page, pageSize, type)
                .map(FeedPageDataUnwrapper)
                .map(FeedPageConverter)
    }

    override fun getSearchMixs(search: String, page: Int, pageSize: Int, type: String?): Observable<Page<SearchChallengeMixVm>> {
        return api.searchCollections(search, page, pageSize, type)
                .map(SearchMixUnwrapper)
                .map(SearchMixMapper)
    }

    override fun getSearchUsers(search: String, page: Int, pageSize: Int, type: String?): Observable<Page<SearchUserVm>> {
        return api.searchUsers(search, page, pageSize, type)
                .map(UserPageUnwrapper)
                .map(SearchUserPageMapper)
    }

    /**
     * Gives the same view-model page type as getSearchMixs but uses its own endpoint and its own
     * pair of unwrapper and mapper, so the two chains can be changed separately.
     */
    override fun getSearchChallenges(search: String, page: Int, pageSize: Int, type: String?): Observable<Page<SearchChallengeMixVm>> {
        return api.searchNewChallenges(search, page, pageSize, type)
                .map(SearchChallengeMixPageUnwrapper)
                .map(SearchChallengeMixPageMapper)
    }
}
