/*
 * RxJava error consumer that hands the throwable to the crash reporter and then clears the
 * activity's loading flag.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.error.ErrorReporter
import io.reactivex.functions.Consumer

internal class CreateErrorConsumer(private val activity: PublishCreateActivity) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        ErrorReporter.CrashReporter.getInstance().handleError(e)
        activity.showLoading = false
    }
}
