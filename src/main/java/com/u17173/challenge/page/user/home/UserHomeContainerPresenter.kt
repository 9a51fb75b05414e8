/*
 * Presenter for the container screen; it only stores the view, and start does nothing.
 */
package com.u17173.challenge.page.user.home

class UserHomeContainerPresenter(private val mView: UserHomeContainerContract.UserHomeContainerView) : UserHomeContainerContract.Presenter {

    override fun start() {
    }

}
