/*
 * Passes a click on a link item to the activity, handing the stored view and span model to
 * addLinkBlock.
 */
package com.u17173.challenge.page.publish.create

import android.view.View
import com.yuruiyin.richeditor.model.BlockImageSpanVm

class LinkItemClickCallback(
    private val activity: PublishCreateActivity,
    private val view: View,
    private val spanVm: BlockImageSpanVm<*>
) : PublishCreateActivity.Callback {
    override fun onClick() {
        activity.addLinkBlock(view, spanVm)
    }
}
