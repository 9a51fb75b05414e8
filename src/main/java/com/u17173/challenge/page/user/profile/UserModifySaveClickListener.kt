/*
 * Validates the edit-profile form on save and forwards it to the presenter together with the
 * activity's avatar and cover paths. Checks run in order, and the first failure shows a toast and
 * stops: empty nickname, nickname not 2 to 12 characters after trimming, intro over 40 characters
 * or over 2 lines, then an empty room number when a streaming platform is selected.
 */
package com.u17173.challenge.page.user.profile

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper

class UserModifySaveClickListener(private val activity: UserModifyProfileActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        val nickname = activity.findViewById<EditText>(R.id.etNickname).text.toString().trim()
        if (TextUtils.isEmpty(nickname)) {
            ToastHelper.show("请先设置昵称")
            return
        }

        if (nickname.length < 2 || nickname.length > 12) {
            ToastHelper.show("昵称长度2-12个字哦")
            return
        }

        val intro = activity.findViewById<EditText>(R.id.etIntro).text.toString()
        if (intro.length > 40) {
            ToastHelper.show("签名不能大于40个字哦")
            return
        }

        if (intro.lines().size > 2) {
            ToastHelper.show("签名不能大于2行哦")
            return
        }

        // The room field is not trimmed, so text made only of spaces counts as filled.
        if (activity.findViewById<ImageView>(R.id.ivDouyu).isSelected || activity.findViewById<ImageView>(R.id.ivHuya).isSelected) {
            if (activity.findViewById<EditText>(R.id.etRoomNum).text.isEmpty()) {
                ToastHelper.show("请填写房间号")
                return
            }
        }

        // If both icons are selected, Douyu wins because it is tested first.
        val platform = if (activity.findViewById<ImageView>(R.id.ivDouyu).isSelected) {
            "douyu"
        } else if (activity.findViewById<ImageView>(R.id.ivHuya).isSelected) {
            "huya"
        } else {
            null
        }

        // The room number becomes null when no platform is chosen, even if text was typed into the
        // field.
        val roomNum = if (platform == null || activity.findViewById<EditText>(R.id.etRoomNum).text.isEmpty()) null
        else activity.findViewById<EditText>(R.id.etRoomNum).text.toString()

        activity.presenter?.updateProfile(activity.avatarPath, activity.coverPath, nickname, intro, platform, roomNum)
    }
}
