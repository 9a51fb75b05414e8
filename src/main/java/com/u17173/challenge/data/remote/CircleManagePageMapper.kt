/*
 * Joins two circle lists into one manage-page view model as an RxJava BiFunction, suited to
 * zipping two streams; the first argument holds the subscribed circles and the second the
 * unsubscribed ones.
 */
package com.u17173.challenge.data.remote

import com.u17173.challenge.data.mapper.CircleManageMapper
import com.u17173.challenge.data.model.Circle
import com.u17173.challenge.data.viewmodel.CircleManagePageVm
import io.reactivex.functions.BiFunction

internal object CircleManagePageMapper: BiFunction<List<Circle>, List<Circle>, CircleManagePageVm> {
    override fun apply(subscribedCircles: List<Circle>, unSubscribedCircles: List<Circle>): CircleManagePageVm {
        return CircleManageMapper.toManagePageVm(subscribedCircles, unSubscribedCircles)
    }
}
