/*
 * Receives each loaded page of guide circles, merges it into the presenter's page and shows the
 * whole list. It then requests the next page until the page info reports completion, so all pages
 * load one after another.
 */
package com.u17173.challenge.page.circle.guide

import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.GuideCircleVm
import io.reactivex.functions.Consumer

/**
 * 接收 [GuideCircleVm] 分页数据，如果是第一页，则重置
 * 列表，未加载完则继续加载下一页，最后标识加载成功
 *
 * @param presenter 协议类
 */

class CircleSubscribeConsumer(private val presenter: CircleSubscribeGuidePresenter):Consumer<Page<GuideCircleVm>> {

    override fun accept(page: Page<GuideCircleVm>) {
        // The first page replaces mCirclePage, which initialises that lateinit field. Later pages
        // append into its datas, so the first page must arrive before any other.
        if (presenter.mPageInfo.isFirstPage()) {
            presenter.mCirclePage = page
        } else {
            presenter.mCirclePage.datas.addAll(page.datas)
        }
        presenter.mView.showCircles(presenter.mCirclePage.datas)
        // Each incomplete result bumps pageNo and starts another load, so showContent below runs
        // once per received page.
        if (!presenter.mPageInfo.isFinish(presenter.mCirclePage.totalNum.toLong())) {
            presenter.mPageInfo.addPageNo()
            presenter.loadCircles()
        }
        presenter.mView.showContent()
    }
}
