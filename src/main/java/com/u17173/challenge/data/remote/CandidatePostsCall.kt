/*
 * Holds the arguments of one candidate-posts request and builds that request only when call runs.
 * Passed to Observable.defer, this creates a new request on each subscription instead of when the
 * Observable is assembled.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Feed
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class CandidatePostsCall(private val source: UserRemoteClient, private val key: String, private val pageSize: Int, private val pageNo: Int): Callable<Observable<Result<Page<Feed>>>> {

    /**
     * Keeps the API's argument order: key, then pageSize, then pageNo.
     */
    override fun call(): Observable<Result<Page<Feed>>>
            = source.api.getCandidatePosts(key, pageSize, pageNo)
}
