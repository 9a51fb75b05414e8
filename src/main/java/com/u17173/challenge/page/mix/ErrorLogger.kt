/*
 * An RxJava error consumer that hands every throwable it receives to the shared ErrorReporter
 * instance.
 */
package com.u17173.challenge.page.mix

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

 internal object ErrorLogger : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    ErrorReporter.getInstance().report(throwable)
  }
}
