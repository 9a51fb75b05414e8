/*
 * Timer consumer used by AddLinkDismissListener. On each value it finds the richEditor view in the
 * listener's activity and asks KeyboardUtil to show the keyboard for it.
 */
package com.u17173.challenge.page.publish.create

import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.u17173.challenge.R
import com.yuruiyin.richeditor.RichEditText
import io.reactivex.functions.Consumer

class ShowKeyboardConsumer(private val dismissListener: AddLinkDismissListener) : Consumer<Long> {
    override fun accept(t: Long) {
        KeyboardUtil.showKeyboard(
            dismissListener.activity.findViewById<RichEditText>(R.id.richEditor), dismissListener.activity)
    }
}
