/*
 * Presenter for the collection screen; start performs no work.
 */
package com.u17173.challenge.page.user.collect

/**
 * 我的收藏
 *
 */
class MineCollectPresenter(private val mView: MineCollectContract.View) : MineCollectContract.Presenter {
    override fun start() {
    }
}
