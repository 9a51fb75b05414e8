package com.u17173.challenge.data

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.SearchChallengeMixVm
import com.u17173.challenge.data.viewmodel.SearchUserVm

import io.reactivex.Observable

/**
 * All four searches share the same paging parameters. extra defaults to null, so callers may omit
 * it. Mix and challenge searches both return pages of SearchChallengeMixVm.
 */
interface SearchService {

    /**
     * @param keyword 关键词
     * @param page    页码
     */
    fun getSearchFeeds(keyword: String, page: Int, pageSize: Int, extra: String? = null): Observable<Page<IFeedVm>>

    /**
     * @param keyword 关键词
     * @param page    页码
     */
    fun getSearchMixs(keyword: String, page: Int, pageSize: Int, extra: String? = null): Observable<Page<SearchChallengeMixVm>>

    /**
     * @param keyword 关键词
     * @param page    页码
     */
    fun getSearchUsers(keyword: String, page: Int, pageSize: Int, extra: String? = null): Observable<Page<SearchUserVm>>

    /**
     * @param keyword 关键词
     * @param page    页码
     */
    fun getSearchChallenges(keyword: String, page: Int, pageSize: Int, extra: String? = null): Observable<Page<SearchChallengeMixVm>>
}
