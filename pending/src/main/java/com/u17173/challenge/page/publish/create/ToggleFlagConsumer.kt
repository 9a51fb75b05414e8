/*
 * Flips the activity's isEditorEmptyStatic flag on every tick; the tick value is ignored.
 */
package com.u17173.challenge.page.publish.create

import io.reactivex.functions.Consumer

internal class ToggleFlagConsumer<T>(private val activity: PublishCreateActivity) : Consumer<Long> {
    override fun accept(t: Long?) {
        activity.isEditorEmptyStatic = !activity.isEditorEmptyStatic
    }
}
