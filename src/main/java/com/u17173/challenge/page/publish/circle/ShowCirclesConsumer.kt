/*
 * Turns the two loaded circle lists into the flat item list for the picker, or into the empty
 * state when there are none. Each non-empty group gets a title string in front of it, and a
 * divider goes between the groups only when both are present.
 */
package com.u17173.challenge.page.publish.circle

import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.page.publish.circle.itembinder.LineViewBinder
import io.reactivex.functions.Consumer

class ShowCirclesConsumer(private val presenter: PickCirclePresenter) : Consumer<Array<Any?>> {
    override fun accept(results: Array<Any?>) {
        // These unchecked casts rely on the slot order that CombineCirclesFunction writes.
        val subscribedCircles = results[0] as List<Circle>
        val unSubscribedCircles = results[1] as List<Circle>

        // The empty state is used only when both lists are empty.
        if (subscribedCircles.isEmpty() && unSubscribedCircles.isEmpty()) {
            presenter.mView.showEmpty()
        } else {
            // For example, with 2 subscribed and 3 other circles the list is: title, 2 circles,
            // LineItem, title, 3 circles, which makes 8 items in all.
            val items = mutableListOf<Any>()

            if (subscribedCircles.isNotEmpty()) {
                items.add("我的订阅")
                items.addAll(subscribedCircles)
            }

            // 当两场景都显示时,加dashLine
            if (subscribedCircles.isNotEmpty() && unSubscribedCircles.isNotEmpty()) {
                items.add(LineViewBinder.LineItem())
            }

            if (unSubscribedCircles.isNotEmpty()) {
                items.add("其他圈子")
                items.addAll(unSubscribedCircles)
            }

            // Items go to the adapter first, and only then does the screen switch from loading to
            // content.
            presenter.mView.showCircles(items)
            presenter.mView.showContent()
        }
    }
}
