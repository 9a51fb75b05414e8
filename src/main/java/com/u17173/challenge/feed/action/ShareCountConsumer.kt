/*
 * Receives the server reply for a recorded share, sets the feed id on it and reposts it as
 * social_feed_share_count_add for listeners.
 */
package com.u17173.challenge.feed.action

import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.challenge.data.model.ShareSuccess
import io.reactivex.functions.Consumer

/**
 * 分享成功数回调
 */
internal class ShareCountConsumer constructor(private val feedId: String):Consumer<ShareSuccess>{
    override fun accept(t: ShareSuccess) {
        t.feedId = feedId
        SmartBus.get().post("social_feed_share_count_add", t)
    }

}
