/*
 * Loads the hot challenges of one circle and hands them to the smart-list base, which fills the
 * fragment's list.
 */
package com.u17173.challenge.page.challenge.home.hotrank

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.CircleService
import com.u17173.challenge.log.ErrorLogger

class ChallengeHotRankPresenter(
        private val listView: ChallengeHotRankContract.ChallengeHotRankView,
        private val circleService: CircleService,
        private var circleId: String) : SmartListPresenterImpl(), ChallengeHotRankContract.Presenter {

    override fun loadData() {
        circleService.getCircleHotChallenges(circleId)
                .compose(SmartTransformer.applySchedulers())
                .`as`(listView.autoDispose())
                .subscribe({
                    // Each successful result goes to the base with the flag true.
                    onDataLoadSuccess(it, true)
                }, {
                    // Errors are logged first; then the base is told the load failed.
                    ErrorLogger.log(it)
                    onDataLoadFail()
                })
    }

    override fun getView(): SmartListView {
        return listView
    }
}
