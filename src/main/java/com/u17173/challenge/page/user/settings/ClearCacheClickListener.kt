/*
 * Opens a cancelable confirmation dialog when the clear-cache entry is tapped. Cancel goes to
 * DismissClickListener, and confirm goes to a ConfirmCleanCacheListener built around this
 * listener, which exposes its activity for that use.
 */
package com.u17173.challenge.page.user.settings

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.u17173.android.component.tracker.ClickTracker

/**
 * 点击清除缓存弹窗
 */
internal class ClearCacheClickListener(internal val activity: UserSettingsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The click is tracked before the dialog is built, so the tap is counted even if the user
        // cancels.
        ClickTracker.trackView(view)
        val dialog = AlertDialog
            .Builder(activity)
            .setCancelable(true)
            .setMessage("所有的缓存将被清除哦")
            .setNegativeButton("取消", DismissClickListener)
            .setPositiveButton("确定", ConfirmCleanCacheListener(this))
            .create()
        dialog.show()
    }
}
