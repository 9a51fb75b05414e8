/*
 * On a successful subscribe response, ignores its payload, sets the follow count to the number of
 * selected IDs, then finishes the guide.
 */
package com.u17173.challenge.page.circle.guide

import com.u17173.challenge.data.model.Result
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

class SubscribeResultHandler(private val presenter: CircleSubscribeGuidePresenter) : Consumer<Result<*>> {

    override fun accept(t: Result<*>) {
        UserSession.FollowCounter.updateCount(presenter.selectedIds.size)
        presenter.completeGuide()
    }
}
