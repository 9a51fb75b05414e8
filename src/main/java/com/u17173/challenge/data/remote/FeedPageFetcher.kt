/*
 * Defers a circle-collections request on the data source's mix api until call() runs, then passes
 * the stored query, cursor, page number and page size.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result

import io.reactivex.Observable

import java.util.concurrent.Callable

internal class FeedPageFetcher(
        private val service: MixRemoteDataSource,
        private val query: String,
        private val cursor: String?,
        private val pageNo: Int,
        private val pageSize: Int
) : Callable<Observable<Result<Page<FeedMix>>>?> {

    override fun call(): Observable<Result<Page<FeedMix>>>? {
        // toLongOrNull turns a null or non-numeric cursor into null; for example, "123" gives 123L
        // and "abc" gives null.
        return service.mMixApi.getCircleCollections(query, cursor?.toLongOrNull(), pageNo, pageSize)
    }
}
