/*
 * Loads the test feed from MockDataSource and hands it to the list base class. Success goes
 * through PageLoadConsumer back into notifyDataLoaded, and failures go to ErrorConsumer.
 */
package com.u17173.challenge.page.feed.test

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.data.mapper2.MockDataSource
import com.u17173.challenge.data.viewmodel.FeedTestVm

class FeedListTestPresenter(private val mView: FeedListTestContract.FeedListView, private val mMock: MockDataSource = MockDataSource()) : SmartListPresenterImpl(),
    FeedListTestContract.Presenter {

    override fun getView(): SmartListView {
        return mView;
    }

    override fun loadData() {
        // SmartTransformer supplies the scheduling, and disposeOnDestroy ends the subscription
        // when the view is destroyed.
        mMock.feedListTest().compose(SmartTransformer.applySchedulers())
            .`as`(mView.disposeOnDestroy())
            .subscribe(PageLoadConsumer(this), ErrorConsumer)
    }

    internal fun notifyDataLoaded(list: List<FeedTestVm>, isRefresh: Boolean) {
        onDataLoadSuccess(list, isRefresh)
    }
}
