/*
 * Keeps the login button above the soft keyboard. When the keyboard is shown, it shifts the
 * flContainer frame up with a negative top margin; when the keyboard is hidden, it restores the
 * margin to zero.
 */
package com.u17173.challenge.page.user.login

import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.SoftKeyboardWatcher
import com.u17173.challenge.util.ScreenUtil

class KeyboardLayoutAdjuster(private val activity: LoginActivity) : SoftKeyboardWatcher.KeyboardListener {

    override fun onShown(height: Int) {
        val buttonY = activity.findViewById<Button>(R.id.btnLogin).y + activity.findViewById<Button>(R.id.btnLogin).height
        val buttonBottom = buttonY.toInt()
        val keyboardTop = ScreenUtil.getScreenSize(activity)[1] - height
        val params = activity.findViewById<FrameLayout>(R.id.flContainer).layoutParams as ViewGroup.MarginLayoutParams
        // The overlap is the button's bottom minus the keyboard's top, where index 1 of
        // getScreenSize serves as the height. For example, bottom 1500, screen 1920 and keyboard
        // 600 give a top of 1320 and an overlap of 180.
        val overlap = buttonBottom - keyboardTop
        if (overlap > 0) {
            // Only widens the shift: with an overlap of 180, a margin whose magnitude is already
            // 180 or more is kept, so repeated shown events skip the relayout.
            if (Math.abs(params.topMargin) < overlap) {
                params.topMargin = -overlap
                // The margin is edited on the existing LayoutParams, so requestLayout is needed
                // for it to take effect.
                activity.findViewById<FrameLayout>(R.id.flContainer).requestLayout()
            }
        }
    }

    override fun onHidden() {
        val params = activity.findViewById<FrameLayout>(R.id.flContainer).layoutParams as ViewGroup.MarginLayoutParams
        if (params.topMargin < 0) {
            params.topMargin = 0
            activity.findViewById<FrameLayout>(R.id.flContainer).requestLayout()
        }
    }
}
