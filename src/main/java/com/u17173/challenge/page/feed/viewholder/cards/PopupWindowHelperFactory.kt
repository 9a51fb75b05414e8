/*
 * Singleton initializer that builds a FeedDetailPopupHelper for whichever activity is resumed at
 * the moment it is invoked.
 */
package com.u17173.challenge.page.feed.viewholder.cards

import com.evnolin.android.arch.base.app.Smart
import com.u17173.challenge.page.feeddetail.helper.FeedDetailPopupHelper

internal object PopupWindowHelperFactory : () -> FeedDetailPopupHelper {
    override fun invoke(): FeedDetailPopupHelper {
        return FeedDetailPopupHelper(Smart.getApp().currentResumedActivity)
    }
}
