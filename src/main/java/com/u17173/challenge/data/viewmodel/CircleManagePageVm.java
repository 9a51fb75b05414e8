/*
 * Holds the subscribed and unsubscribed circle lists for the circle management screen.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.Circle;

import java.util.List;

public class CircleManagePageVm {
    public List<Circle> subscribedCircles;
    public List<Circle> unsubscribeCircles;

}
