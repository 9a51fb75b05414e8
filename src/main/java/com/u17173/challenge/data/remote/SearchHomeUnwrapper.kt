/*
 * Rx map step that extracts the SearchHome from its Result through ResultUtils.getData; the
 * declared result may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchHome
import io.reactivex.functions.Function

internal object SearchHomeUnwrapper : Function<Result<SearchHome>, SearchHome?> {
  override fun apply(it: Result<SearchHome>): SearchHome? = ResultUtils.getData(it)
}
