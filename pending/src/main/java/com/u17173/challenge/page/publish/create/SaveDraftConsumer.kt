/*
 * Saves the draft each time a Long tick arrives, logging a debug line first; the tick value itself
 * is ignored.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.base.log.ErrorReporter
import io.reactivex.functions.Consumer

internal class SaveDraftConsumer<T>(private val activity: PublishCreateActivity) : Consumer<Long> {

    override fun accept(time: Long) {
        ErrorReporter.instance().debug("PublishCreateActivity", "saveDraft")
        activity.saveDraftStatic()
    }
}
