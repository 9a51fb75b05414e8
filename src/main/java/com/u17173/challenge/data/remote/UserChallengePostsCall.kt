/*
 * Holds the keyword, page size and page number for a user's challenge-posts request, and only
 * sends it through UserRemoteClient's api when call runs, so the request can be deferred until
 * subscription.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * 动态-列表
 *
 */
internal class UserChallengePostsCall(
    private val api: UserRemoteClient,
    private val keyword: String,
    private val pageSize: Int,
    private val pageNo: Int
) : Callable<Observable<Result<Page<Feed>>>> {

    override fun call(): Observable<Result<Page<Feed>>> {
        return api.api.getUserChallengePosts(keyword, pageSize, pageNo)
    }
}
