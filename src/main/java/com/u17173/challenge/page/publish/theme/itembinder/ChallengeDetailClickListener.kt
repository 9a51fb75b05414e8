/*
 * Records a tap on a challenge row's detail view with the click tracker, then opens the topic page
 * for the holder's item id, read at tap time.
 */
package com.u17173.challenge.page.publish.theme.itembinder

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.router.AppRouter

/**
 * 挑战详情点击
 */
class ChallengeDetailClickListener(private val holder: ChallengeViewBinder.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackView(v)
        AppRouter.ChallengeRoutes.openTopic(holder.itemData.id)
    }
}
