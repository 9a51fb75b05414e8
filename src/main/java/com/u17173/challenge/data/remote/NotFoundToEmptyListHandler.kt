/*
 * onErrorReturn handler for Douyu room lists. A RetrofitException whose cause is an HTTP 404
 * becomes an empty list. Any other error is rethrown, including a bare HttpException that is not
 * wrapped.
 */
package com.u17173.challenge.data.remote

import com.evnolin.android.arch.data.exception.RetrofitException
import retrofit2.HttpException
import com.u17173.challenge.data.model.DouyuRoom
import io.reactivex.functions.Function

internal object NotFoundToEmptyListHandler : Function<Throwable, List<DouyuRoom>> {
  override fun apply(it: Throwable): List<DouyuRoom> {
    var cause = (it as? RetrofitException)?.cause
    if (cause is HttpException && cause.code() == 404) {
      return emptyList()
    } else {
      throw it
    }
  }

}
