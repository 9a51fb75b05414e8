/*
 * Defines the view and presenter roles for the special permission screen on top of the state-aware
 * MVP base types.
 */
package com.u17173.challenge.page.user.special

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView

interface SpecialPermissionContract {

    interface SpecialPermissionView : SmartStateView

    interface Presenter : SmartStatePresenter
}
