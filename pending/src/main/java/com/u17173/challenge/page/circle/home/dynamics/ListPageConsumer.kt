/*
 * Appends each loaded page of feed items to the presenter's shared list, then reports the list and
 * whether paging has finished.
 */
package com.u17173.challenge.page.circle.home.dynamics

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.IFeedVm
import io.reactivex.functions.Consumer

internal class ListPageConsumer<T> (private val presenter: CircleDynamicsPresenter) :Consumer<Page<IFeedVm>> {

    override fun accept(page: Page<IFeedVm>?) {
        page?.datas?.let {
            // 只在 page 不为空时才添加
            presenter.items.addAll(it)
        }

        // 通知数据加载完成
        presenter.notifyDataLoaded(
                presenter.items,
                presenter.pageInfo.isFinish(page!!.totalNum)
        )
    }
}
