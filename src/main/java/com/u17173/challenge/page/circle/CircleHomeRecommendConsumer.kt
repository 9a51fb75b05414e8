/*
 * Builds the row list for the recommend-only circle home: a not-logged-in title row followed by
 * the converted recommended circles. It then reports the list to the presenter as a successful
 * load.
 */
package com.u17173.challenge.page.circle

import com.u17173.challenge.data.model.RecommendCircle
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeUnloginCircleTitleVm
import io.reactivex.functions.Consumer

/**
 * 将推荐圈子列表数据转成视图模型的处理逻辑
 */
class CircleHomeRecommendConsumer(private val presenter: CircleHomePresenter) : Consumer<List<RecommendCircle>> {

    override fun accept(recommendVms: List<RecommendCircle>?) {
        val items = arrayListOf<Any>()
        // The title row is added first, so the list holds at least this one row even when no
        // circles convert.
        items.add(CircleHomeUnloginCircleTitleVm())
        items.addAll(CircleHomeRecommendCircleVm.convertList(recommendVms))
        CircleHomePresenter.triggerLoadSuccess(presenter, items, true)
    }
}
