/*
 * Reacts to keyboard changes by closing the activity's add-link fragment when the keyboard is
 * hidden; events where the keyboard appears are ignored.
 */
package com.u17173.challenge.page.publish.create

import com.gyf.immersionbar.OnKeyboardListener
import com.u17173.challenge.base.log.ErrorReporter

internal class KeyboardHideListener(
    private val activity: PublishCreateActivity
) : OnKeyboardListener {
    override fun onKeyboardChange(isPopup: Boolean, keyboardHeight: Int) {
        if (!isPopup) {
            // 键盘收起时关闭添加链接弹窗
            try {
                activity.addLinkFragment?.dismissAllowingStateLoss()
                // Clearing the field makes later hides do nothing; any exception while dismissing
                // is reported instead of being thrown.
                activity.addLinkFragment = null
            } catch (e: Exception) {
                ErrorReporter.instance().report(e)
            }
        }
    }
}
