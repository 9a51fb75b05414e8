/*
 * Opens QQ on the group QR page by wrapping the encoded group URL in QQ's scheme URI. When no app
 * can handle that intent, it shows a toast instead.
 */
package com.u17173.challenge.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.u17173.challenge.base.toast.ToastHelper

/**
 * 打开 QQ 加入官方 QQ 群
 */
class OpenQQHelper {

    /**
     * 通过 QQ 扫码加群的链接打开 QQ，未安装 QQ 时提示
     */
    fun openQmQrCode(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + Uri.encode(QQ_GROUP_URL)))
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // would throw.
        if (intent.resolveActivity(activity.packageManager) == null) {
            ToastHelper.show("未安装QQ")
            return
        }
        activity.startActivity(intent)
    }

    companion object {
        private const val QQ_GROUP_URL = "http://qm.qq.com/cgi-bin/qm/qr?from=app&p=android&k=you-liao"
    }
}
