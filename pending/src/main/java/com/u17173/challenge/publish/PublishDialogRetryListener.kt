/*
 * Opens the search of the given SearchBar on click, the reverse of the close listener: it shows
 * the expanded view, tells the listener, then focuses and clears the input and shows the keyboard.
 */
package com.u17173.challenge.publish

import android.view.View
import com.evnolin.android.component.common.util.system.KeyboardUtil
import com.u17173.android.component.tracker.ClickTracker

class PublishDialogRetryListener(
        private val holder: SearchBar,
        private val anchorView: View): View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        holder.rlSearch!!.visibility = View.VISIBLE
        holder.flSearch!!.visibility = View.GONE
        holder.listener?.onSearchClicked()
        holder.editText?.requestFocus()
        holder.editText?.setText("")
        KeyboardUtil.showKeyboard(holder.editText, anchorView.context)
    }
}
