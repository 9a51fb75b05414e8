/*
 * On an error, sets the activity's isEditorEmptyStatic flag to true, then reports the throwable.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.log.ErrorReporter
import io.reactivex.functions.Consumer

internal class ResetFlagErrorConsumer<T>(private val activity: PublishCreateActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        activity.isEditorEmptyStatic = true
        ErrorReporter.instance().report(t)
    }
}
