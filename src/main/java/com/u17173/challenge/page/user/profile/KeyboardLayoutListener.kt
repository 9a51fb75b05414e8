/*
 * Moves the profile's cLContainer up with a negative top margin when the soft keyboard would cover
 * the btnFinish button, and puts it back when the keyboard hides. onShown compares the button's
 * bottom edge with the screen height minus the keyboard offset. onHidden only undoes a shift that
 * was actually made.
 */
package com.u17173.challenge.page.user.profile

import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.u17173.challenge.util.ScreenUtil
import com.u17173.challenge.R
import com.u17173.challenge.base.ui.SoftKeyboardWatcher
import kotlin.math.abs

class KeyboardLayoutListener(private val activity: UserProfileActivity) : SoftKeyboardWatcher.KeyboardListener {

    override fun onShown(offset: Int) {
        val futureBottom = (activity.findViewById<Button>(R.id.btnFinish).y + activity.findViewById<Button>(R.id.btnFinish).height).toInt()
        val visibleAreaBottom = (ScreenUtil.getScreenSize(activity)[1] - offset)
        // Example: a button bottom at 1500 on a 1920 screen with a 600 offset gives a visible
        // bottom of 1320, so the container must rise by 180.
        val moveUp = futureBottom - visibleAreaBottom

        val params = activity.findViewById<ConstraintLayout>(R.id.cLContainer).layoutParams as ViewGroup.MarginLayoutParams

        // 只有按钮会被输入法遮挡时才需要
        if (moveUp > 0) {
            // 当前偏移不足时才加大偏移
            if (abs(params.topMargin) < moveUp) {
                // Only deepens the shift. With the margin already at -200 and moveUp at 180, it
                // stays at -200, so a repeated onShown does not pull the layout back down.
                params.topMargin = -moveUp
            }

            activity.findViewById<ConstraintLayout>(R.id.cLContainer).requestLayout()
        }
    }

    override fun onHidden() {
        val params = activity.findViewById<ConstraintLayout>(R.id.cLContainer).layoutParams as ViewGroup.MarginLayoutParams
        // 移动过的情况下才归位
        if (params.topMargin < 0) {
            params.topMargin = 0
            activity.findViewById<ConstraintLayout>(R.id.cLContainer).requestLayout()
        }
    }
}
