/*
 * Presenter for the tab host. start and retryLoad are empty, so it loads nothing.
 */
package com.u17173.challenge.page.user.special

class SpecialPermissionPresenter(private val mView: SpecialPermissionContract.SpecialPermissionView) : SpecialPermissionContract.Presenter {
    override fun retryLoad() {

    }

    override fun start() {
    }

}
