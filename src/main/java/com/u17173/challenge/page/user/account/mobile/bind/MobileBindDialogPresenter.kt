/*
 * Presenter for the mobile-bind dialog, whose start does nothing and holds no state beyond the
 * view.
 */
package com.u17173.challenge.page.user.account.mobile.bind

class MobileBindDialogPresenter(private val view: MobileBindDialogContract.MobileBindDialogView) : MobileBindDialogContract.Presenter {

    override fun start() {

    }
}
