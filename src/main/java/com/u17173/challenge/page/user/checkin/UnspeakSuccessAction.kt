/*
 * A MutePresenter subclass that, when onMuted reports a user id, posts that id on SmartBus and
 * then dismisses the listener's fragment.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.page.user.special.MutePresenter

internal class UnspeakSuccessAction(private val listener: SpeakToggleClickListener) : MutePresenter() {

    override fun onMuted(userId: String) {
        // 广播禁言成功事件
        SmartBus.get().post("unspeak_user_success", userId)

        // 关闭窗口
        listener.fragment.dismiss()
    }
}
