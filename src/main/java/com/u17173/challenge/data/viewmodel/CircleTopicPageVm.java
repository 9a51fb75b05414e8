/*
 * Pairs a page of ongoing challenges with the circle's filter conditions.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.Page;

public class CircleTopicPageVm {
    public Page<ChallengeOnGoingVm> challengeOnGoingPageList;
    public CircleFilterConditionVm mCircleFilterConditionVm;
}
