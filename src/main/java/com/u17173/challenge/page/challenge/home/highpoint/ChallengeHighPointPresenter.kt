/*
 * Loads the high-point list from DataService for ChallengeHighPointContract.View and hands the
 * result to the list base class.
 */
package com.u17173.challenge.page.challenge.home.highpoint

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataService
import com.u17173.challenge.log.ErrorLogger

class ChallengeHighPointPresenter(private val mView: ChallengeHighPointContract.View, private val mDataService: DataService) : SmartListPresenterImpl(), ChallengeHighPointContract.Presenter {

    override fun getView(): SmartListView {
        return mView
    }

    /**
     * The request runs on the schedulers that SmartTransformer supplies and is disposed along with
     * the view's lifecycle. On error it is logged first, then onDataLoadFail lets the base class
     * handle the failure.
     */
    override fun loadData() {
        mDataService.challengesHighPoint
                .compose(SmartTransformer.applySchedulers())
                .`as`(mView.autoDispose())
                .subscribe({
                    onDataLoadSuccess(it, true)
                }, {
                    ErrorLogger.log(it)
                    onDataLoadFail()
                })
    }
}
