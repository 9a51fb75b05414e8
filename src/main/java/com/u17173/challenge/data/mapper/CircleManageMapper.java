/*
 * Wraps the subscribed and unsubscribed circle lists in a CircleManagePageVm, storing the given
 * list references directly with no copying and no null checks.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Circle;
import com.u17173.challenge.data.viewmodel.CircleManagePageVm;

import java.util.List;

public class CircleManageMapper {

    public static CircleManagePageVm toManagePageVm(List<Circle> subscribedCircles, List<Circle> unsubscribeCircles) {
        CircleManagePageVm circleManagePageVm = new CircleManagePageVm();
        circleManagePageVm.subscribedCircles = subscribedCircles;
        circleManagePageVm.unsubscribeCircles = unsubscribeCircles;
        return circleManagePageVm;
    }

}
