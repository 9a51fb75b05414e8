/*
 * Records the Add button tap with ClickTracker, then has the dialog fragment validate and submit
 * the entered link.
 */
package com.u17173.challenge.page.publish.create.component.link

import android.view.View

import com.u17173.android.component.tracker.ClickTracker

/**
 * @desc: 添加链接监听器
 */

internal class AddClickListener(private val fragment: AddLinkDialogFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        ClickTracker.trackView(view)
        AddLinkDialogFragment.onSubmitClicked(fragment)
    }
}
