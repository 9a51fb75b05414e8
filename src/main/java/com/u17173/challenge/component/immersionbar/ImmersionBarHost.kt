/*
 * Interface a page implements so its Fragments can switch the status-bar text style; all four
 * immersion hooks default to no-ops.
 */
package com.u17173.challenge.component.immersionbar

/**
 * 自己管理沉浸式状态栏的页面，供其中的 Fragment 切换状态栏风格
 */
interface ImmersionBarHost {

    /** 状态栏深色文字 */
    fun onSuccess()

    /** 状态栏浅色文字 */
    fun onFailure()

    fun initImmersionBar() {}

    fun updateImmersionBar() {}

    fun enterImmersion() {}

    fun exitImmersion() {}
}
