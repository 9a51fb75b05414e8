package com.u17173.challenge.page.search.input

import android.view.View
import com.evnolin.android.arch.base.bus.SmartBus
import com.u17173.android.component.tracker.ClickTracker
import com.u17173.challenge.page.search.input.widget.SearchTagView
import com.u17173.challenge.router.Router

internal class HotTagClickListener(val tag : SearchTagView) : View.OnClickListener {
    override fun onClick(view: View?) {
        ClickTracker.trackView(view)
        when(tag.jumpType){
            1 -> {
                tag.extraData?.run {
                    Router.CircleRoute.open(resourceId)
                }
            }
            3 -> {
                tag.extraData?.run {
                    Router.CategoryNavigator.open(resourceId)
                }
            }
            4 ->{
                tag.extraData?.run {
                    Router.ChallengeRoute.open(resourceId)
                }
            }
            5 -> {
                tag.extraData?.run {
                    Router.UserRouter.open(resourceId)
                }
            }
            0 -> {
                //search
                SmartBus.get().post("search_do_search",tag.title)
            }
            99 -> {
                //link
                tag.extraData?.run {
                    Router.LinkRouteHelper.open(jumpUrl)
                }
            }
            else -> {
                //别的
            }
        }
    }
}
