/*
 * Rx map step that extracts the SearchPlaceholder list from its Result through
 * ResultUtils.getData; the declared result may be null, so callers must allow for that.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchPlaceholder
import io.reactivex.functions.Function

internal object SearchPlaceholderUnwrapper : Function<Result<List<SearchPlaceholder>>, List<SearchPlaceholder>?> {
  override fun apply(it: Result<List<SearchPlaceholder>>): List<SearchPlaceholder>? = ResultUtils.getData(it)
}
