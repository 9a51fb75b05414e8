/*
 * Turns a share-succeeded bus event into a server call that records the share. Between register
 * and unregister, shareFeedSucceed receives the feed id on the main thread and calls shareSucceed.
 * It forwards the reply to ShareCountConsumer or ShareErrorConsumer.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.bus.SmartBus
import com.evnolin.android.arch.base.mvp.SmartView
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService

/**
 * @description 分享行为Presenter
 */
class FeedSharePresenter(private val mView: SmartView){

    private val dataService: DataService by lazy { DataManager.getInstance().dataService }

    fun register() {
        SmartBus.get().register(this)
    }

    fun unregister() {
        // Exceptions from unregistering are reported and swallowed.
        try {
            SmartBus.get().unregister(this)
        } catch (e: Exception) {
            ErrorReporter.getCrashReporter().report(e)
        }
    }

    /**
     * 帖界分享成功
     */
    @Subscribe(tags = [Tag("social_feed_share_succeed")], thread = EventThread.MAIN_THREAD)
    fun shareFeedSucceed(feedId: String){
        // The request is tied to the view through disposeOnDestroy, so it is disposed when the
        // view is destroyed.
        dataService.shareSucceed(feedId)
                   .compose(SmartTransformer.applySchedulers())
                   .`as`(mView.disposeOnDestroy())
                   .subscribe(ShareCountConsumer(feedId), ShareErrorConsumer)
    }
}
