/*
 * Adds a DialogFragment to the current resumed activity with a commit that tolerates saved state.
 * It does nothing when that activity is missing or is not a FragmentActivity.
 */
package com.u17173.challenge.component.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evnolin.android.arch.base.app.Smart

/**
 * 在当前可见的页面上显示对话框，页面状态已保存时也不抛异常
 */
object DialogShowHelper {

    @JvmStatic
    fun showDialogSafely(dialog: DialogFragment) {
        val activity = Smart.getApp().currentResumedActivity as? FragmentActivity ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(dialog, dialog.javaClass.simpleName)
            .commitAllowingStateLoss()
    }
}
