/*
 * Posts "ban_user_success" with the user id on SmartBus, then dismisses the presenter's dialog
 * view; the result value itself goes unread.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.bus.SmartBus
import io.reactivex.functions.Consumer

/**
 * 封禁用户成功
 *
 */
internal class BanUserSuccessConsumer<T>(
        private val presenter: OperationDialogPresenter,
        private val userId: String
) : Consumer<T> {

    override fun accept(result: T) {
        SmartBus.get().post("ban_user_success", userId)

        presenter.getView().dismiss()
    }
}
