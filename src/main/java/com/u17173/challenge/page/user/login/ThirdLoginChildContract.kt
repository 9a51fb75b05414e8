/*
 * Declares the MVP pair for the third-party login section. The view shows and dismisses a loading
 * state, and the presenter starts Weibo, QQ or Weixin login.
 */
package com.u17173.challenge.page.user.login

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.arch.base.mvp.SmartView

class ThirdLoginChildContract {
    interface View : SmartView {
        fun showLoginLoading()
        fun dismissLoading()
    }

    interface Presenter : SmartPresenter {
        fun loginByWeibo()
        fun loginByQq()
        fun loginByWeixin()
    }
}
