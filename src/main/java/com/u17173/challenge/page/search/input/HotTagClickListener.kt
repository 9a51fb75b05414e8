/*
 * Handles a tap on a hot search tag by its jumpType. Values 1 and 3 open a circle and 4 opens a
 * topic, each with extraData.resourceId, and 5 opens a user home. Value 0 posts the tag's title as
 * a search under "search_do_search", and 99 opens extraData.jumpUrl as a web page. Any other value
 * does nothing beyond tracking the click, and every case that needs extraData does nothing when it
 * is null.
 */
package com.u17173.challenge.page.search.input

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.search.input.widget.SearchTagView
import com.u17173.challenge.router.AppRouter

internal class HotTagClickListener(val tag : SearchTagView) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        // jumpType and extraData are the SearchHot fields that showHotSearches copies onto the
        // tag.
        when(tag.jumpType){
            1 -> {
                tag.extraData?.run {
                    AppRouter.CircleRouter.openCircle(resourceId)
                }
            }
            3 -> {
                tag.extraData?.run {
                    AppRouter.CircleRouter.openCircle(resourceId)
                }
            }
            4 ->{
                tag.extraData?.run {
                    AppRouter.ChallengeRoutes.openTopic(resourceId)
                }
            }
            5 -> {
                tag.extraData?.run {
                    AppRouter.UserRouter.openUserHome(resourceId)
                }
            }
            0 -> {
                //search
                SmartBus.get().post("search_do_search",tag.title)
            }
            99 -> {
                //link
                tag.extraData?.run {
                    AppRouter.LinkRoute.openWeb(jumpUrl)
                }
            }
            else -> {
                //别的
            }
        }
    }
}
