/*
 * Combines a ready filter condition and a page of ongoing challenges into a CircleTopicPageVm.
 * Both references are assigned directly with no conversion, and a null argument is stored as null.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.ChallengeOnGoingVm;
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;
import com.u17173.challenge.data.viewmodel.CircleTopicPageVm;

public class CircleTopicMapper {

    public static CircleTopicPageVm toTopicPageVm(CircleFilterConditionVm filterConditionVm, Page<ChallengeOnGoingVm> onGoingPage) {
        CircleTopicPageVm circleTopicPageVm = new CircleTopicPageVm();
        circleTopicPageVm.mCircleFilterConditionVm = filterConditionVm;
        circleTopicPageVm.challengeOnGoingPageList = onGoingPage;
        return circleTopicPageVm;
    }
}
