/*
 * Presenter for the dynamics screen; start performs no work.
 */
package com.u17173.challenge.page.user.dynamics

class MineDynamicsPresenter(private val mView: MineDynamicsContract.View) : MineDynamicsContract.Presenter {
    override fun start() {
    }
}
