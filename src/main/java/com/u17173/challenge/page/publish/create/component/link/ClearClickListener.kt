/*
 * Clears the link input after tracking the tap; the fragment's TextWatcher then hides the clear
 * icon and greys out and disables Add.
 */
package com.u17173.challenge.page.publish.create.component.link

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

import kotlinx.android.synthetic.main.publish_add_link_dialog.*

/**
 * @desc: 清除输入框监听器
 */

internal class ClearClickListener(private val fragment: AddLinkDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        fragment.etLink.setText("")
    }
}
