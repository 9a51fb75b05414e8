/*
 * Closes the expanded search of the given SearchBar on click: it shows the collapsed view, tells
 * the listener and hides the keyboard.
 */
package com.u17173.challenge.publish

import android.view.View
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.u17173.android.component.tracker.ClickTracker

class PublishDialogCloseListener(
        private val holder: SearchBar,
        private val anchorView: View): View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.flSearch!!.visibility = View.VISIBLE
        holder.rlSearch!!.visibility = View.GONE
        holder.listener?.onClose()
        // anchorView only supplies the context for the keyboard call.
        KeyboardUtil.hideKeyboard(holder.editText, anchorView.context)
    }
}
