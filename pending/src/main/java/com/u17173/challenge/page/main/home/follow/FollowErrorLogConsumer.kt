package com.u17173.challenge.page.main.home.follow

import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.functions.Consumer

internal object FollowErrorLogConsumer: Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    ErrorReporter.CrashReporter.getInstance().report(t)
  }
}
