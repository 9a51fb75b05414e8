/*
 * Usable as a plain function. Each call hides the mine page's not-logged-in entry, and requireView
 * throws if the fragment has no view yet.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import com.u17173.challenge.R

/**
 * 我的：已登录时隐藏“立即登录”入口
 */
internal class LoginStateUpdater(private val fragment: UserMineHomeFragment) : () -> Unit {
    override fun invoke() {
        updateLoginState()
    }

    fun updateLoginState() {
        fragment.requireView().findViewById<View>(R.id.vgUnLogin).visibility = View.GONE
    }
}
