/*
 * Fills the fragment's avatar, nickname and verified badge from the current-user view model.
 * Invoking the object as a function runs the same update, so it can be passed where a () -> Unit
 * is expected.
 */
package com.u17173.challenge.page.user.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.u17173.challenge.R
import com.u17173.challenge.data.viewmodel.CurrentUserVm
import com.u17173.challenge.util.loadAvatar

/**
 * 我的：头像、昵称、认证标识
 */
internal class UserInfoUpdater(private val fragment: UserMineHomeFragment, private val vm: CurrentUserVm) : () -> Unit {
    override fun invoke() {
        updateUserInfo()
    }

    fun updateUserInfo() {
        fragment.requireView().findViewById<ImageView>(R.id.ivAvatar).loadAvatar(vm.avatar)
        fragment.requireView().findViewById<TextView>(R.id.tvNickname).text = vm.nickname
        // The badge is hidden when verified is null or empty, and shown for any other value.
        fragment.requireView().findViewById<View>(R.id.ivAuthFlag).visibility = if (vm.verified.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
