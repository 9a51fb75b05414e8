/*
 * Pairs a dismissible moderation dialog view with a presenter that offers three actions on a user
 * id: unspeak, unban and ban.
 */
package com.u17173.challenge.page.user.checkin

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface OperationDialogContract {

    interface Presenter : SmartPresenter {

        fun unspeak(userId: String)

        fun unban(userId: String)

        fun ban(userId: String)
    }

    interface OperationDialogView : SmartView {
        fun dismiss()
    }
}
