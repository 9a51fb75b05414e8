/*
 * Turns two RxBus events, tagged show_subscribe_feed and show_unsubscribe and delivered on the
 * main thread, into the matching view calls. The event payload is ignored, and start does nothing.
 */
package com.u17173.challenge.page.main.home.subscribe

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread

class SubscribePresenter(private val view: SubscribeContract.SubscribeView) : SubscribeContract.Presenter {

    override fun start() {

    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = [Tag("show_subscribe_feed")]
    )
    fun showSubscribeFeed(result:Any){
        view.showSubscribeFeed()
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = [Tag("show_unsubscribe")]
    )
    fun showUnsubscribe(result:Any){
        view.showUnsubscribe()
    }
}
