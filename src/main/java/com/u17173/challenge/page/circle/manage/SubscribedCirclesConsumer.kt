/*
 * Renders the logged-out load result: an empty selected list, every loaded circle as unselected,
 * then the content state.
 */
package com.u17173.challenge.page.circle.manage

import com.u17173.challenge.data.model.Circle
import io.reactivex.functions.Consumer

/**
 * 加载未订阅圈子列表
 */
internal class SubscribedCirclesConsumer(
        private val presenter: CircleManagePresenter
) : Consumer<List<Circle>> {

    override fun accept(t: List<Circle>) {
        presenter.mView.showSubscribedCircles(arrayListOf())
        presenter.mView.showUnsubscribedCircles(t)
        presenter.mView.showContent()
    }

}
