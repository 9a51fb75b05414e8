/*
 * Share button handler for the challenge page. It stops unless ShareUtils.checkNetwork passes. It
 * then builds a ChallengeTopicShareVm from the activity's coverBitmap and the current topic's
 * title, id, rule intro and category title, and hands it to
 * CommonShareFacade.showChallengeTopicShare.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.data.viewmodel.ChallengeTopicShareVm
import com.u17173.challenge.page.user.share.commonshare.ShareUtils
import com.u17173.challenge.page.user.share.commonshare.CommonShareFacade

/**
 * 挑战分享点击监听.
 */
internal class TopicShareClickListener(private val activity: ChallengeTopicActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTracker.trackView(v)
        if (!ShareUtils.checkNetwork(activity)) {
            return
        }
        // The topic may not be loaded yet, so every field taken from vm can be null.
        val vm = activity.presenter?.getTopicVm()
        val typeLabelBitmap = activity.coverBitmap
        CommonShareFacade.showChallengeTopicShare(
            ChallengeTopicShareVm(
                typeLabelBitmap,
                vm?.title,
                vm?.id,
                vm?.ruleVm?.intro,
                vm?.categoryVm?.title
            )
        )
    }
}
