/*
 * When the link text is tapped, records the click, closes the popup and posts the host's cached
 * clipboard link on the event bus under the show-link-dialog key. A subscriber is expected to open
 * the link dialog.
 */
package com.u17173.challenge.page.publish.create.b

import android.view.View
import android.widget.PopupWindow

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker

/**
 * 内部类。点击剪贴板中的链接时，关闭弹窗并弹出自动填写链接对话框
 *
 * @property owner [LinkFinderPopup] 宿主
 * @property popupWindow [PopupWindow] 浮动窗口
 */
internal class LinkPopupClickListener(
    private val owner: LinkFinderPopup,
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        popupWindow.dismiss()
        SmartBus.get()
            .post(
                "publish_show_link_dialog_with_link",
                owner.mLinkInClipboard
            )
    }
}
