package com.u17173.challenge.util

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.router.AppRouter

object BannerRouter {

    fun openBanner(banner: BaseBanner) {
        when (banner.type) {
            "url" -> AppRouter.LinkRoute.openUrl(banner.url)
            "store-home" -> AppRouter.LinkRoute.openPath("/store")
            "challenge" -> AppRouter.ChallengeRoute.openChallenge(banner.id, "首页Banner")
            "circle" -> AppRouter.CategoryRouter.openCategory(banner.id)
        }
    }

}
