/*
 * Callable for Observable.defer that, on each invocation, asks the RemoteService's challengeApi
 * for all special tags for the given tag, wrapped as Result<FilterMenu>.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.FilterMenu
import com.u17173.challenge.data.model.Result
import io.reactivex.Observable
import java.util.concurrent.Callable

internal class SpecialTagsCall(
    private val service: RemoteService,
    private val tag: String
) : Callable<Observable<Result<FilterMenu>>> {

    override fun call(): Observable<Result<FilterMenu>> {
        return service.challengeApi.getAllSpecialTags(tag)
    }

}
