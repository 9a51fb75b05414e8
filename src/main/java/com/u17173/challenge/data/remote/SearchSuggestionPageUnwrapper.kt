/*
 * Rx map step that extracts a Page of SearchSuggesstion from its Result through
 * ResultUtils.getData. The declared result may be null, so downstream steps must allow for that.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.data.model.SearchSuggesstion
import io.reactivex.functions.Function

internal object SearchSuggestionPageUnwrapper : Function<Result<Page<SearchSuggesstion>>, Page<SearchSuggesstion>?> {
  override fun apply(it: Result<Page<SearchSuggesstion>>): Page<SearchSuggesstion>? = ResultUtils.getData(it)
}
