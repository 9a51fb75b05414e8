/*
 * Joins the three responses of the circle dynamics page into one page view model; CircleHomeLoader
 * passes this object to zip as its combining function.
 */
package com.u17173.challenge.page.circle.home.component

import com.u17173.challenge.data.mapper.CircleBannerList
import com.u17173.challenge.data.mapper.CircleDynamicsMapper
import com.u17173.challenge.data.mapper.CircleHomeTopList
import com.u17173.challenge.data.model.Page
import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import com.u17173.challenge.data.viewmodel.IFeedVm

import io.reactivex.functions.Function3

internal object CircleDynamicsPageCombiner : Function3<CircleHomeTopList, Page<IFeedVm>, CircleBannerList, CircleDynamicsPageVm> {

    override fun apply(topPosts: CircleHomeTopList, feedVms: Page<IFeedVm>, circleBanners: CircleBannerList): CircleDynamicsPageVm {
        // The mapper takes the feed page first, then top posts, then banners, unlike the order of
        // apply.
        return CircleDynamicsMapper.toDynamicsPageVm(feedVms, topPosts, circleBanners)
    }
}
