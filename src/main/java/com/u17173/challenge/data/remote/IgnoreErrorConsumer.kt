/*
 * Error callback that discards any Throwable, so a subscribe call using it reports nothing.
 */
package com.u17173.challenge.data.remote

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable?) = Unit
}
