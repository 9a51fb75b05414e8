/*
 * View contract for account pages, adding calls to show and hide a loading indicator.
 */
package com.u17173.challenge.page.user

import com.evnolin.android.arch.base.mvp.SmartView

/**
 * 账号页面（绑定、修改手机号）的视图：提交时显示加载框
 */
interface AccountView : SmartView {

    fun showLoading()

    fun hideLoading()
}
