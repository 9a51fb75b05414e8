/*
 * Defines the MVP pair for the login dialog. The view only has to be dismissible, and the
 * presenter adds nothing to SmartPresenter.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface LoginDialogContract {
    interface LoginDialogView : SmartView {
        fun dismissAllowingStateLoss()
    }

    interface Presenter : SmartPresenter
}
