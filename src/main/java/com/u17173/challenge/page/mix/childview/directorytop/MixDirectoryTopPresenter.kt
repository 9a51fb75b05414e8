/*
 * Presenter for the directory bar that answers the scroll_to_specific_headline bus tag by
 * recomputing the view's headline selection after a short delay.
 */
package com.u17173.challenge.page.mix.childview.directorytop

import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MixDirectoryTopPresenter(mView: MixDirectoryTopContract.MixDirectoryTopView) :
    MixDirectoryTopContract.Presenter {

    override fun start() {
        // do nothing
    }

    val view = mView

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("scroll_to_specific_headline")])
    fun scrollToSpecificHeadline(headlineIndex: String) {
        // Waits 200 ms before calling refreshSelection. The subscription is bound to the view
        // through autoDispose, and any error is passed to ErrorReporter instead of being thrown.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .compose(SmartTransformer.applySchedulers())
            .`as`(view.autoDispose())
            .subscribe({
                view.refreshSelection()
            }, {
                ErrorReporter.getInstance().report(it)
            })
    }
}
