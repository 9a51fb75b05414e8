/*
 * Shows a floating hint above an anchor view when the clipboard holds a link that was not hinted
 * last time. The link is read and normalized once, then cached. The popup window is built lazily
 * on first use from the resumed activity, and its click listener passes the link on. showIfNewLink
 * checks the link against the one stored in app config, shows the popup, schedules a dismissal
 * after three seconds and records the link.
 */
package com.u17173.challenge.page.publish.create.b

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.evnolin.android.arch.base.app.Smart
import com.evnolin.android.arch.base.page.SmartTransformer
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.ResourceHelper
import com.u17173.challenge.util.ClipboardHelper
import com.u17173.challenge.util.UrlUtils

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * 在发帖编辑界面灵活地展示剪切板中的超链接
 *
 * @property anchorView [View] 用来确定浮动窗口相对的位置的 [View]
 */
class LinkFinderPopup(private val anchorView: View) {

    /**
     * 剪贴板里的链接。第一次调用时会读取剪贴板，其他时候不会，只会返回缓存的剪贴板里的链接。
     */
    internal val mLinkInClipboard: String by lazy { readClipboardLink() ?: "" }

    /**
     * 浮动窗口实例
     */
    internal val mPopupWindow: PopupWindow? by lazy(this::createPopupWindow)

    /**
     * 如果剪切板中有新链接，弹出浮动窗口
     */
    @SuppressLint("CheckResult")
    fun showIfNewLink() {
        // A null from normalization is cached as an empty string, so an empty value here means no
        // link was found.
        if (TextUtils.isEmpty(mLinkInClipboard)) return

        // Only the most recently hinted link is remembered, so clipboard links A, B, A would show
        // the popup three times.
        val lastShowLink = Smart.getApp().config.appConfig.readString("key_publish_last_show_link", "")
        if (mLinkInClipboard == lastShowLink) return

        showPopup()
        // After 3000 ms DismissTimerConsumer closes the window; the subscription is not kept.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
            .compose(SmartTransformer.applySchedulers<Long>())
            .subscribe(DismissTimerConsumer(this))

        // The link is recorded even when no window could be created and nothing was shown.
        Smart.getApp().config.appConfig.saveString("key_publish_last_show_link", mLinkInClipboard)
    }

    /**
     * 根据系统版本（以 API 24 为界）选择浮动窗口的显示方式
     */
    private fun showPopup() {
        // Below API 24 the popup is placed relative to the anchor with showAsDropDown; from API 24
        // on it is placed at absolute screen coordinates.
        if (Build.VERSION.SDK_INT < 24) {
            anchorView.let {
                mPopupWindow?.let { popup ->
                    val xOffset = -(popup.width / 2 - it.width / 2)
                    val yOffset =
                        -it.height - popup.height + ResourceHelper.dpToPx(27)
                    popup.showAsDropDown(anchorView, xOffset, yOffset)
                }
            }
        } else {
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            mPopupWindow?.let {
                // For an anchor at screen x 300 and 100 px wide, with a 200 px popup, x = 300 + 50
                // - 100 = 250, which centres the two. The popup's bottom lands 20 dp below the
                // anchor's top.
                val xOffset = location[0] + anchorView.width / 2 - it.width / 2
                val yOffset =
                    location[1] - it.height + ResourceHelper.dpToPx(20)
                it.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOffset, yOffset)
            }
        }
    }

    private fun createPopupWindow(): PopupWindow? {
        // Without a resumed activity this returns null, and lazy caches that null, so this
        // instance never shows a popup.
        val currentActivity = Smart.getApp().currentResumedActivity ?: return null
        val popupView =
            LayoutInflater.from(currentActivity).inflate(R.layout.publish_find_link_popupwindow, null)
        val tvLink = popupView.findViewById<TextView>(R.id.tvLink)
        tvLink.text = "发现链接\n$mLinkInClipboard"
        val width = ResourceHelper.getDimension(R.dimen.publish_find_link_popupwindow_width).toInt()
        val height = ResourceHelper.getDimension(R.dimen.publish_find_link_popupwindow_height).toInt()
        val popupWindow = PopupWindow(popupView, width, height)
        // With focus, outside touch and a background drawable set, a touch outside the popup
        // closes it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            ResourceHelper.getDrawable(R.drawable.publish_find_link_bg)
        )
        popupWindow.update()

        // The listener receives this window directly, so it can dismiss it without going through
        // the lazy property.
        tvLink.setOnClickListener(LinkPopupClickListener(this, popupWindow))

        return popupWindow
    }

    /**
     * Returns whatever normalizeUrl gives for the current clipboard text. mLinkInClipboard turns a
     * null result into an empty string.
     */
    private fun readClipboardLink(): String? {
        val clipboardText = ClipboardHelper.getInstance().text
        return UrlUtils.instance.normalizeUrl(clipboardText)
    }
}
