package com.u17173.challenge.page.user.account.mobile.modify

import com.evnolin.android.arch.base.mvp.SmartPresenter
import com.evnolin.android.component.passport.data.model.User
import com.u17173.challenge.page.user.AccountView

/**
 * 修改手机号
 *
 */
interface MobileModifyContract {

    /**
     * 展示类
     */
    interface MobileModifyView : AccountView

    /**
     * 逻辑类
     */
    interface Presenter : SmartPresenter {
        /**
         * 获取用户信息
         *
         * @return 用户信息
         */
        val user: User

        /**
         * 改绑手机号
         *
         * @param newMobile  新手机号
         * @param newCaptcha 新验证码
         */
        fun changeMobile(newMobile: String, newCaptcha: String)

    }
}
