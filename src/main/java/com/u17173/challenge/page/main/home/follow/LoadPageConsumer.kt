/*
 * Handles a successful page load by merging the page's users into the presenter's shared item
 * list, then passes that list on with a finished flag computed from the total count.
 */
package com.u17173.challenge.page.main.home.follow

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.RecommendUserVm
import com.u17173.challenge.page.main.home.follow.model.NoFollowTipItem
import io.reactivex.functions.Consumer

/**
 * 加载数据成功处理
 */
internal class LoadPageConsumer(private val presenter: RecommendFollowPresenter) : Consumer<Page<RecommendUserVm>> {
    override fun accept(page: Page<RecommendUserVm>) {
        // On the first page the list is rebuilt, so the tip item always comes first; later pages
        // only append.
        if (presenter.pageInfo.isFirstPage()) {
            presenter.items.clear()
            presenter.items.add(NoFollowTipItem())
        }
        presenter.items.addAll(page.datas)
        presenter.onDataLoaded(presenter.items, presenter.pageInfo.isFinish(page.totalNum.toLong()))
    }
}
