/*
 * Presenter for the pass page: it keeps the view, but start does nothing.
 */
package com.u17173.challenge.page.user.pass

class MinePassPresenter(private val mView: MinePassContract.MinePassView) : MinePassContract.Presenter {

    override fun start() {
    }
}
