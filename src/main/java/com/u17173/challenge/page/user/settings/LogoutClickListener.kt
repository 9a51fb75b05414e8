/*
 * Asks for confirmation before logging out and, on confirm, performs the logout from the settings
 * screen. The confirm branch dismisses the dialog, shows a toast, hides the logout button, clears
 * login state through LoginHelper, posts "user_logout" on SmartBus and closes the activity.
 */
package com.u17173.challenge.page.user.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.R
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.page.user.login.LoginHelper

/**
 * 点击退出按钮弹窗
 */
internal class LogoutClickListener(private val activity: UserSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        val dialog = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setMessage("确定退出该账号？")
            .setNegativeButton("取消", DismissDialogListener)
            .setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                ToastHelper.show("已退出当前账号")
                // The button is looked up on the activity when confirm is pressed; R.id.btnLogout
                // must be in its layout, because a null result cannot be held by the non-null
                // TextView type.
                val btnLogout: TextView = activity.findViewById(R.id.btnLogout)
                btnLogout.visibility = View.GONE
                // 退出登录
                LoginHelper.logout()
                // 发送退出通知
                SmartBus.get().post("user_logout", "")
                activity.finish()
            }
            .create()
        dialog.show()
    }
}
