/*
 * Loads subscribed and unsubscribed circles at the same time and hands both to the view once both
 * have arrived. zip pairs the first emission of each source, CombineCirclesFunction packs them
 * into results, and ShowCirclesConsumer turns them into list items. Any error from either source
 * goes to ShowLoadFailConsumer. The subscription is tied to the view's lifetime through
 * disposeOnDestroy.
 */
package com.u17173.challenge.page.publish.circle

import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataManager
import com.u17173.challenge.data.DataService
import io.reactivex.Observable

class PickCirclePresenter(val mView: PickCircleContract.PickCircleView,
                          private val mDataService: DataService = DataManager.getInstance().dataService) : PickCircleContract.Presenter {

    /**
     * One array is reused for every load, and it is written by CombineCirclesFunction and read by
     * ShowCirclesConsumer.
     */
    val results = arrayOfNulls<Any?>(2)

    override fun start() {
        mView.showLoading()

        // Both requests have to succeed before anything is shown, because if either one fails, the
        // failure consumer handles the whole load.
        Observable.zip(mDataService.subscribedCircles,
                mDataService.allUnSubscribedCircles,
                CombineCirclesFunction(this)) // result[0] -> subscribedCircles; result[1] -> unSubscribedCircles
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.disposeOnDestroy())
                .subscribe(ShowCirclesConsumer(this), ShowLoadFailConsumer(this))
    }

    /**
     * A retry just runs the full load again, including showing the loading state.
     */
    override fun retryLoad() {
        start()
    }
}
