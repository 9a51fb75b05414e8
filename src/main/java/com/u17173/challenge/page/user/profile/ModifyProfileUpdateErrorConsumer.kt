/*
 * When a profile update fails, hides the presenter view's progress and then logs the throwable; no
 * message is shown to the user here.
 */
package com.u17173.challenge.page.user.profile

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

class ModifyProfileUpdateErrorConsumer(private val presenter: UserModifyProfilePresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.view.dismissProgress()
        ErrorLogger.log(it)
    }
}
