/*
 * Opens the screen that matches a banner's type; a type outside the four handled values falls
 * through the when and nothing opens.
 */
package com.u17173.challenge.util

import com.u17173.challenge.data.model.BaseBanner
import com.u17173.challenge.router.AppRouter

object BannerRouter {

    fun openBanner(banner: BaseBanner) {
        when (banner.type) {
            "url" -> AppRouter.LinkRoute.openWeb(banner.url)
            "store-home" -> AppRouter.LinkRoute.openWebWithBaseUrl("/store")
            "challenge" -> AppRouter.ChallengeRoutes.openTopic(banner.id, "首页Banner")
            "circle" -> AppRouter.CircleRouter.openCircle(banner.id)
        }
    }

}
