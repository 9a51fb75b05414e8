/*
 * Keeps a reference to the view and does nothing on start.
 */
package com.u17173.challenge.page.user.fansfollower

class FansFollowerPresenter(private val view: FansFollowerContract.FansFollowerView) : FansFollowerContract.Presenter {

    override fun start() {
    }
}
