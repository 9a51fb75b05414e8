/*
 * On any emission, ignores the value and asks the activity to show its add-link dialog.
 */
package com.u17173.challenge.page.publish.create

import io.reactivex.functions.Consumer

internal class ShowProgressConsumer(private val activity: PublishCreateActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        activity.showAddLinkDialog()
    }
}
