/*
 * Turns the combined subscribed and recommended circle lists into one flat row list for the circle
 * home and reports it to the presenter as a successful load. Row order is fixed: my-circles title,
 * my circles, create-circle row, recommend title, recommended circles.
 */
package com.u17173.challenge.page.circle

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.RecommendCircle
import com.u17173.challenge.data.viewmodel.CircleHomeCreateCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleTitleVm
import com.u17173.challenge.data.viewmodel.CircleHomeMyCircleVm
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleTitleVm
import com.u17173.challenge.data.viewmodel.CircleHomeRecommendCircleVm
import io.reactivex.functions.Consumer

/**
 * 将订阅圈子以及推荐圈子数据合并后的处理逻辑
 */
class CircleHomeDataConsumer(private val presenter: CircleHomePresenter) : Consumer<Map<String, Any>> {

    /**
     * Reads the two lists back under the same keys that CircleHomeDataZipper writes.
     */
    override fun accept(map: Map<String, Any>) {
        // 我的圈子
        val myCircles = map["myCircles"] as List<Circle>
        // 推荐圈子
        val recommendCircles = map["recommendCircles"] as List<RecommendCircle>
        // The three fixed rows always appear. For example, 0 and 0 circles give 3 items, and 2 and
        // 5 circles give 10.
        val items = arrayListOf<Any>()

        // 我的圈子：标题
        items.add(CircleHomeMyCircleTitleVm())
        // 我的圈子：列表
        items.addAll(CircleHomeMyCircleVm.convertList(myCircles))
        // 我的圈子：创建
        items.add(CircleHomeCreateCircleVm())
        // 推荐圈子：标题
        items.add(CircleHomeRecommendCircleTitleVm())
        val recommendVms = CircleHomeRecommendCircleVm.convertList(recommendCircles)
        // 推荐圈子：列表
        items.addAll(recommendVms)

        CircleHomePresenter.triggerLoadSuccess(presenter, items, true)
    }
}
