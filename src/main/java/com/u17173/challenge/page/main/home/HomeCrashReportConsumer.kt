package com.u17173.challenge.page.main.home

import com.u17173.challenge.base.report.CrashReporter
import io.reactivex.functions.Consumer

internal object HomeCrashReportConsumer: Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    CrashReporter.getInstance().report(t)
  }
}
