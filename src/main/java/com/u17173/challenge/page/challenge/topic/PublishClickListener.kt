/*
 * Handles taps on the challenge publish button by running a chain of guards. Only when every guard
 * passes does it record the click and open the publish page for the activity's topicId. Each
 * failing guard ends the tap, so the first one that fails decides which message the user sees.
 */
package com.u17173.challenge.page.challenge.topic

import android.view.View
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.android.component.tracker.SmartTracker
import com.u17173.challenge.data.viewmodel.ChallengeTopicVm
import com.u17173.challenge.page.user.UserSession
import com.u17173.challenge.router.AppRouter
import com.u17173.challenge.base.toast.ToastHelper
import com.u17173.challenge.util.trackClick

/**
 * 挑战发布点击监听.
 */
internal class PublishClickListener(
    private val activity: ChallengeTopicActivity,
    private val vm: ChallengeTopicVm
) : View.OnClickListener {

    override fun onClick(v: View) {
        ClickTracker.trackView(v)

        // 1. 校验未登录
        if (UserSession.checkLogin()) {
            return
        }

        // 2. 校验是否已投稿
        if (!vm.canTakeOnMultiple && "has-taken-on" == vm.takeOnStatus?.type) {
            ToastHelper.show("该挑战限参与一次,你已参加过啦")
            return
        }

        // 3. 校验挑战停止
        if (vm.hasStop) {
            ToastHelper.show("这个挑战已经被终止")
            return
        }

        // 4. 校验挑战结束
        if (vm.hasEnd) {
            ToastHelper.show("这个挑战已经结束")
            return
        }

        // 5. 投稿
        SmartTracker.getInstance().trackClick("挑战页发帖按钮")
        AppRouter.PublishRouter.openChallenge(activity.topicId)
    }
}
