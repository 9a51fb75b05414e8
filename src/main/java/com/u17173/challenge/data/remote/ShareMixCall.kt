/*
 * Used by MixRemoteDataSource.shareMix through Observable.defer, so the share request is built at
 * subscription time. It reads that source's internal mMixApi.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.ShareMixSuccess
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class ShareMixCall(private val source: MixRemoteDataSource, private val mixId: String): Callable<Observable<Result<ShareMixSuccess>>> {

    override fun call(): Observable<Result<ShareMixSuccess>>
            = source.mMixApi.shareCollection(mixId)
}
