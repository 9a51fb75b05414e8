/*
 * Empty MVP contract for the mobile-bind dialog, used only to type its view and presenter.
 */
package com.u17173.challenge.page.user.account.mobile.bind

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface MobileBindDialogContract {

    interface MobileBindDialogView : SmartView

    interface Presenter : SmartPresenter
}
