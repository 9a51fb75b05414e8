/*
 * Rx map step that extracts the hot-search list from its Result through ResultUtils.getData; the
 * declared result may be null.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchHot
import io.reactivex.functions.Function

internal object SearchHotUnwrapper : Function<Result<List<SearchHot>>, List<SearchHot>?> {
  override fun apply(it: Result<List<SearchHot>>): List<SearchHot>? = ResultUtils.getData(it)
}
