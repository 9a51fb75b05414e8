/*
 * Sets the settings contract: the presenter reports the cache size and login state to the view,
 * and the view asks the presenter to clean the cache.
 */
package com.u17173.challenge.page.user.settings

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

interface UserSettingsContract {
    interface UserSettingsView : SmartView {
        /**
         * Receives a ready-to-show string, so formatting happens before this call.
         */
        fun showCacheSize(cacheSize: String)
        fun showLogoutButton()
    }

    interface Presenter : SmartPresenter {
        /**
         * Triggered from the cache confirmation dialog; the result comes back through
         * showCacheSize.
         */
        fun cleanCache()
    }
}
