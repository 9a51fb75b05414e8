/*
 * Wraps the request for a key's pinned items from the CircleRemoteDataSource's api in a Callable.
 * This lets Observable.defer delay the request until something subscribes.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.CircleHome
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class PinnedListCall(private val source: CircleRemoteDataSource, private val key: String): Callable<Observable<Result<ArrayList<CircleHome.Pinned>>>> {

    override fun call(): Observable<Result<ArrayList<CircleHome.Pinned>>>
            = source.api.getPinnedItems(key)
}
