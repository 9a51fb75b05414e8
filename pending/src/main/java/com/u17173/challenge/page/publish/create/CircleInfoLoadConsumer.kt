/*
 * Receives loaded publish info for a circle post: stores it and its circle id on the presenter,
 * updates the view, shows the circle, then schedules draft restore.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.data.model.PublishCreateInfoModel
import io.reactivex.functions.Consumer

internal class CircleInfoLoadConsumer<T>(private val presenter: PublishCreatePresenter) :
    Consumer<PublishCreateInfoModel> {
    override fun accept(t: PublishCreateInfoModel) {
        presenter.publishCreateInfo = t
        presenter.circleId = presenter.publishCreateInfo?.circle?.id
        // Clears any challenge id left from an earlier load, so this post is tied only to the
        // circle.
        presenter.challengeId = null
        presenter.view.showCreateInfo(t)
        presenter.view.showContent()
        presenter.showCircle(t.circle.id)
        presenter.scheduleDraftRestore()
    }
}
