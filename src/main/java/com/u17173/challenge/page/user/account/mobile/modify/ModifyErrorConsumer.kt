/*
 * Handles a failed unbind or rebind in the mobile change chain: it logs the throwable, then hides
 * the loading view.
 */
package com.u17173.challenge.page.user.account.mobile.modify

import com.u17173.challenge.log.ErrorLogger
import io.reactivex.functions.Consumer

internal class ModifyErrorConsumer(
    private val presenter: MobileModifyPresenter
) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        ErrorLogger.log(e)
        presenter.view.hideLoading()
    }
}
