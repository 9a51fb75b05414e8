/*
 * Presenter for the like page; it holds its view but does nothing on start.
 */
package com.u17173.challenge.page.user.like

/**
 * 我的点赞的Presenter
 */
class MineLikePresenter(private val mView: MineLikeContract.MineLikeView) : MineLikeContract.Presenter {
    override fun start() {
    }


}
