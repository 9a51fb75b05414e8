/*
 * Closes the host's popup window when the timer emits. The emitted value is ignored.
 */
package com.u17173.challenge.page.publish.create.b

import io.reactivex.functions.Consumer

/**
 * 内部类。观察者处理弹窗倒计时消失事件
 *
 * @property owner [LinkFinderPopup] 宿主
 */
internal class DismissTimerConsumer constructor(private val owner: LinkFinderPopup) : Consumer<Long> {

    override fun accept(time: Long?) {
        owner.mPopupWindow?.dismiss()
    }
}
