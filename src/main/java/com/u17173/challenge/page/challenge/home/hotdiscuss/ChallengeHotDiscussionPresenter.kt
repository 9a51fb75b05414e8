/*
 * Loads the hot discussion list for the activity, which passes itself in as the view and supplies
 * the DataService.
 */
package com.u17173.challenge.page.challenge.home.hotdiscuss

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.DataService
import com.u17173.challenge.log.ErrorLogger

class ChallengeHotDiscussionPresenter(
    private val view: ChallengeHotDiscussionContract.HotDiscussionView,
    private val dataService: DataService
) : SmartListPresenterImpl(), ChallengeHotDiscussionContract.Presenter {

    override fun getView(): SmartListView = view

    override fun loadData() {
        // One request fills the whole list. The observable runs through SmartTransformer's
        // schedulers and the view's autoDispose converter; on success the list goes to
        // onDataLoadSuccess with true, and on failure the error is logged before onDataLoadFail is
        // called.
        dataService.challengesHotDiscussion
            .compose(SmartTransformer.applySchedulers())
            .`as`(view.autoDispose())
            .subscribe(
                { list -> onDataLoadSuccess(list, true) },
                { error ->
                    ErrorLogger.log(error)
                    onDataLoadFail()
                }
            )
    }

}
