/*
 * Presenter for the logged-out tab; it keeps its view, and start does nothing.
 */
package com.u17173.challenge.page.user.home

class UserUnLoginTabPresenter(mView: UserUnLoginTabContract.UserUnLoginTabView) : UserUnLoginTabContract.Presenter {

    private val view = mView


    override fun start() {

    }

}
