/*
 * Keeps the reply page view it is built with; start performs no work at all.
 */
package com.u17173.challenge.page.user.reply

class MineReplyPresenter(mView: MineReplyContract.MineReplyView) : MineReplyContract.Presenter {
    private val view: MineReplyContract.MineReplyView

    init{
        this.view = mView
    }

    override fun start() {

    }
}
