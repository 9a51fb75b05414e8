/*
 * Captures a page number and page size and defers the mix-collection request:
 * repository.mMixApi.getCollections(page, pageSize) runs only when call() is invoked, with both
 * values passed as given.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FeedMix
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class FeedMixPageCall(
    private val repository: MixRemoteDataSource,
    private val page: Int,
    private val pageSize: Int
) : Callable<Observable<Result<Page<FeedMix>>>> {
    override fun call() = repository.mMixApi.getCollections(page, pageSize)
}
