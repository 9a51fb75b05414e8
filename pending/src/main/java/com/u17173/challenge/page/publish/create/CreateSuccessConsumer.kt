/*
 * On a Long emission, ignores the value, shows the captured file list in the activity and clears
 * its loading flag.
 */
package com.u17173.challenge.page.publish.create

import io.reactivex.functions.Consumer

internal class CreateSuccessConsumer(private val list: ArrayList<*>, private val activity: PublishCreateActivity) : Consumer<Long> {

    override fun accept(l: Long) {
        activity.showFiles(list)
        activity.showLoading = false
    }
}
