/*
 * Finishes a successful save: updates the follow counter, broadcasts the saved circles on the bus,
 * then tells the view.
 */
package com.u17173.challenge.page.circle.manage

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.model.Result
import com.u17173.challenge.page.circle.model.CircleListHolder
import com.u17173.challenge.page.user.UserSession
import io.reactivex.functions.Consumer

internal class SaveResultConsumer(
    private val presenter: CircleManagePresenter,
    private val ids: List<Int>,
    private val circles: List<Circle>
) : Consumer<Result<*>> {

    override fun accept(result: Result<*>) {
        // 更新圈子数量
        UserSession.FollowCounter.update(ids.size)
        val circleListHolder = CircleListHolder()
        // Copies the list so later changes to the caller's list do not reach bus listeners.
        circleListHolder.circles = ArrayList(circles)
        SmartBus.get().post("save_subscribed_circles_success", circleListHolder)
        // 保存成功
        presenter.mView.onSaveSuccess()
    }

}
