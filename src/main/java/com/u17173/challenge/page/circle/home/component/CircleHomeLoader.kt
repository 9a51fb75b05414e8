/*
 * Builds the circle home pages by sending several CircleService requests and merging their results
 * with this package's combiner objects. Because RxJava zip is used, a page is emitted only after
 * every request has produced an item, and an error from any request fails the page.
 */
package com.u17173.challenge.page.circle.home.component

import com.u17173.challenge.data.CircleService
import com.u17173.challenge.data.model.CircleSelectedCondition
import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm
import com.u17173.challenge.data.viewmodel.CircleTopicPageVm

import io.reactivex.Observable

/**
 * 圈子主页加载者，组装多个接口的数据
 */
class CircleHomeLoader(private val circlesService: CircleService) {

    fun loadDynamicsPage(circleId: String, page: Int, pageSize: Int, circleSelectedCondition: CircleSelectedCondition): Observable<CircleDynamicsPageVm> {
        // The source order must match the parameters of CircleDynamicsPageCombiner.apply: top
        // posts, dynamics page, banners.
        return Observable.zip(circlesService.getTopPosts(circleId),
            circlesService.getDynamics(circleId, page, pageSize, circleSelectedCondition),
            circlesService.getCircleBanners(circleId),
            CircleDynamicsPageCombiner)
    }

    fun loadTopicPage(circleId: String, lastId: Long?, page: Int, pageSize: Int): Observable<CircleTopicPageVm> {
        return Observable.zip(circlesService.getTopicFilterCondition(circleId),
            circlesService.getTopicChallenges(circleId, 3, lastId, page, pageSize), TopicPageCombiner)
    }
}
