/*
 * On each emitted User, restores the publish draft through PublishManager; the User value itself
 * is never read.
 */
package com.u17173.challenge.page.main

import com.u17173.challenge.data.model.User
import com.u17173.challenge.publish.PublishManager
import io.reactivex.functions.Consumer

object ReportConsumer : Consumer<User> {

    override fun accept(user: User?) {
        PublishManager.restoreDraft()
    }
}
