/*
 * Receives loaded publish info for a challenge post: stores it with both challenge and circle ids
 * on the presenter, updates the view, shows the circle, then schedules draft restore.
 */
package com.u17173.challenge.page.publish.create

import com.u17173.challenge.data.model.PublishCreateInfoModel
import io.reactivex.functions.Consumer

internal class ChallengeInfoLoadConsumer<T>(private val presenter: PublishCreatePresenter) :
    Consumer<PublishCreateInfoModel> {
    override fun accept(t: PublishCreateInfoModel) {
        presenter.publishCreateInfo = t
        presenter.challengeId = presenter.publishCreateInfo?.challenge?.id
        presenter.circleId = presenter.publishCreateInfo?.circle?.id
        presenter.view.showCreateInfo(t)
        presenter.view.showContent()
        presenter.showCircle(t.circle.id)
        // Runs last, after the ids and the view have been set.
        presenter.scheduleDraftRestore()
    }
}
