/*
 * Loads circles page by page for the current search keyword and gathers every loaded page into one
 * list for the view. When a new keyword arrives on the event bus, it stores the keyword and
 * refreshes the list.
 */
package com.u17173.challenge.page.publish.circle

import com.evnolin.android.arch.base.mvp.SmartListView
import com.evnolin.android.arch.base.page.SmartListPresenterImpl
import com.evnolin.android.arch.base.page.SmartTransformer
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.data.DataService
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.model.PublishCircleModel
import com.u17173.challenge.log.ErrorHandler

class ChooseCirclePresenter(mView: ChooseCircleContract.ChooseCircleView,
                            mDataService: DataService) : SmartListPresenterImpl(), ChooseCircleContract.Presenter {

    private val view: ChooseCircleContract.ChooseCircleView = mView

    private val dataService: DataService = mDataService

    /**
     * Sent with every page request; it starts empty.
     */
    var keyword: String = ""

    /**
     * Holds every loaded page in order and is replaced when a first page arrives.
     */
    var circles: ArrayList<PublishCircleModel> = ArrayList()

    override fun getView(): SmartListView {
        return view
    }

    override fun loadData() {
        dataService.getPublishCircleList(keyword, mPageInfo.pageSize, mPageInfo.pageNo)
                .compose(SmartTransformer.applySchedulers())
                .subscribe({ page: Page<PublishCircleModel> ->
                    if (mPageInfo.isFirstPage) {
                        // A new list on the first page drops the results of the earlier keyword or
                        // load.
                        circles = ArrayList<PublishCircleModel>()
                    }
                    circles.addAll(page.datas)
                    // The second argument is true once everything has been loaded. For example,
                    // with totalNum 25 and pages of 10, the sizes go 10, 20, 25, and it turns true
                    // on the third page.
                    onDataLoadSuccess(circles, circles.size >= page.totalNum)
                }, { e ->
                    ErrorHandler.handle(e)
                    onDataLoadFail()
                })
    }

    @Subscribe(tags = [Tag("publish_create_choose_circle_search_change")], thread = EventThread.MAIN_THREAD)
    fun onSearch(data: Any?) {
        // Any non-String payload makes this cast throw.
        keyword = data as String
        onRefresh()
    }
}
