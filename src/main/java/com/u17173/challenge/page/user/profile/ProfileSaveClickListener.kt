/*
 * Validates the profile form when save is clicked and stops at the first failed check with a
 * toast. The checks run in this order: empty nickname, avatar not loaded, nickname length,
 * isProfileFilled false, intro length, intro line count. Only when all checks pass are nickname,
 * gender and intro written into activity.user and passed to the presenter.
 */
package com.u17173.challenge.page.user.profile

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper

class ProfileSaveClickListener(private val activity: UserProfileActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        // 检查昵称
        val nickname = activity.findViewById<EditText>(R.id.etNickname).text.toString().trim()
        if (TextUtils.isEmpty(nickname)) {
            ToastHelper.show("请先设置昵称")
            return
        }
        // Gender is parsed from the label before the other checks run, but it is stored only if
        // they all pass.
        val gender = activity.findViewById<TextView>(R.id.tvGender).text.toString().let {
            activity.parseGenderLabelOf(it)
        }
        // 检查头像
        if (!activity.isAvatarLoaded) {
            ToastHelper.show("请先设置头像")
            return
        }

        // The length is measured after trimming, so "  ab " counts as 2 and passes, while "a"
        // fails.
        if (nickname.length < 2 || nickname.length > 12) {
            ToastHelper.show("昵称长度2-12个字哦")
            return
        }

        if (!activity.isProfileFilled) {
            ToastHelper.show("请先选择性别")
            return
        }

        val intro = activity.findViewById<EditText>(R.id.etIntro).text.toString()
        if (intro.length > 40) {
            ToastHelper.show("签名不能大于40个字哦")
            return
        }

        // lines() also counts a trailing break, so "a\nb\n" gives three lines and is rejected.
        if (intro.lines().size > 2) {
            ToastHelper.show("签名不能大于2行哦")
            return
        }

        activity.user!!.nickname = nickname
        activity.user!!.gender = gender
        activity.user!!.intro = intro

        // If presenter is null, the user fields are still changed but nothing is saved.
        activity.presenter?.saveUserProfile(activity.user!!)
    }
}
