/*
 * Declares the presenter and view pair for the account screen. The presenter side offers bind and
 * unbind actions for Weixin, Weibo and QQ plus access to the loaded user. The view side draws the
 * user, the mobile text and each platform's bound or unbound icon.
 */
package com.u17173.challenge.page.user.account

import com.evnolin.android.arch.base.mvp.SmartStatePresenter
import com.evnolin.android.arch.base.mvp.SmartStateView
import com.evnolin.android.component.passport.data.model.User

interface UserAccountManagerContract {
    interface Presenter : SmartStatePresenter {
        fun bindWeixin()

        fun unbindWeibo()

        fun bindWeibo()

        fun unbindWeixin()

        fun bindQq()

        fun unbindQq()

        fun getCurrentUser() : User?
    }

    interface ContractView : SmartStateView {
        fun showUser(user : User)

        fun showWeixinBound()

        fun showQqBound()

        fun showQqUnbound()

        fun showWeixinUnbound()

        fun showMobile(mobile: String?)

        fun showWeiboUnbound()

        fun showWeiboBound()
    }
}
