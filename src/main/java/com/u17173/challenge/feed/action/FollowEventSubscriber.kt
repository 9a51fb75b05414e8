/*
 * Keeps the session's follow counter in step with follow results posted on SmartBus. Each
 * "user_follow_success" event adds one and each "user_unfollow_success" event subtracts one,
 * delivered on the main thread. Handlers only fire between register and unregister.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.bus.SmartBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.u17173.challenge.base.report.ErrorReporter
import com.u17173.challenge.data.model.UserFollowStatus
import com.u17173.challenge.page.user.UserSession

class FollowEventSubscriber {
    
    fun register() {
        SmartBus.get().register(this)
    }
    
    fun unregister() {
        // Unregistering an object the bus does not hold can throw, so the error is reported
        // instead of crashing the caller.
        try {
            SmartBus.get().unregister(this)
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }
    }
    
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_follow_success")])
    fun onFollowSuccess(userFollowStatus: UserFollowStatus) {
        UserSession.FollowCounter.update(1)
    }
    
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("user_unfollow_success")])
    fun onUnFollowSuccess(userFollowStatus: UserFollowStatus) {
        UserSession.FollowCounter.update(-1)
    }
}
