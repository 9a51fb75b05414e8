/*
 * Merges a loaded Page into the presenter's shared data, choosing the branch from
 * presenter.pageInfo, so pageInfo must already describe the requested page. The first page
 * replaces the totals and items, and later pages only append items.
 */
package com.u17173.challenge.page.feed.list

import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import com.u17173.challenge.data.viewmodel.RecommendHeaderVm
import io.reactivex.functions.Consumer

internal class FeedPageConsumer(private val presenter: FeedListPresenter) : Consumer<Page<IFeedVm>> {
    @Throws(Exception::class)
    override fun accept(page: Page<IFeedVm>) {
        ErrorReporter.getInstance().d("SmartCache", "load feed list")
        val pageInfo = presenter.pageInfo
        if (pageInfo.isFirstPage) {
            presenter.data.totalNum = page.totalNum
            presenter.data.pageNo = page.pageNo
            presenter.data.pageSize = page.pageSize
            presenter.data.datas.clear()
            presenter.data.datas?.addAll(page.datas)
            // List type 0 gets a RecommendHeaderVm at index 0, so every feed item sits one
            // position lower than in page.datas.
            if (presenter.listView.type == 0) {
                presenter.data.datas?.add(0, RecommendHeaderVm())
            }
        } else {
            presenter.data.datas?.addAll(page.datas)
        }
    }
}
