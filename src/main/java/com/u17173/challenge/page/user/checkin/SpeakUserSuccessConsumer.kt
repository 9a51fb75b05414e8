/*
 * Posts "speak_user_success" with the user id on SmartBus, then dismisses the presenter's dialog
 * view; the incoming result is not read.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.bus.SmartBus
import io.reactivex.functions.Consumer

/**
 * 用户禁言成功
 *
 */
internal class SpeakUserSuccessConsumer<T>(
        private val presenter: OperationDialogPresenter,
        private val userId: String
) : Consumer<T> {

    override fun accept(result: T) {
        SmartBus.get().post("speak_user_success", userId)

        presenter.getView().dismiss()
    }

}
