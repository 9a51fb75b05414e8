package com.u17173.challenge.page.circle.home.mix

/**
 * Presenter for the mix list screen. It keeps its view and does nothing when started.
 */
class MixListPresenter(mView: MixListContract.MixListView): MixListContract.Presenter {
    private val mView = mView as MixListContract.MixListView
    override fun start() {
    }
}
