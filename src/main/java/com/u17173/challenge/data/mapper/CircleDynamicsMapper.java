/*
 * Assembles a CircleDynamicsPageVm from parts that are already built. Each of the three overloads
 * creates a fresh page object and assigns only the fields its parameters cover. Fields an overload
 * does not receive are left unassigned, so callers should read only the fields their overload
 * fills.
 */
package com.u17173.challenge.data.mapper;

import com.u17173.challenge.data.model.Page;
import com.u17173.challenge.data.viewmodel.CircleDynamicsPageVm;
import com.u17173.challenge.data.viewmodel.CircleFilterConditionVm;
import com.u17173.challenge.data.viewmodel.CircleSelectChallengeVm;
import com.u17173.challenge.data.viewmodel.IFeedVm;

public class CircleDynamicsMapper {

    /**
     * Filter variant: sets the challenge selection, the filter condition and the feed page, but
     * not top posts or banners.
     */
    public static CircleDynamicsPageVm toDynamicsPageVm(CircleFilterConditionVm filterCondition, Page<IFeedVm> feedVms, CircleSelectChallengeVm circleSelectChallengeVm) {
        CircleDynamicsPageVm circleDynamicsPageVm = new CircleDynamicsPageVm();
        circleDynamicsPageVm.circleSelectChallengeVm = circleSelectChallengeVm;
        circleDynamicsPageVm.filterCondition = filterCondition;
        circleDynamicsPageVm.feedVms = feedVms;

        return circleDynamicsPageVm;
    }


    /**
     * Same as the filter variant, but without a filter condition.
     */
    public static CircleDynamicsPageVm toDynamicsPageVm(Page<IFeedVm> feedVms, CircleSelectChallengeVm circleSelectChallengeVm) {
        CircleDynamicsPageVm circleDynamicsPageVm = new CircleDynamicsPageVm();
        circleDynamicsPageVm.circleSelectChallengeVm = circleSelectChallengeVm;
        circleDynamicsPageVm.feedVms = feedVms;

        return circleDynamicsPageVm;
    }


    /**
     * Home variant: sets feeds, pinned posts and banners, and leaves the challenge selection and
     * filter condition unassigned.
     */
    public static CircleDynamicsPageVm toDynamicsPageVm(Page<IFeedVm> feedVms, CircleHomeTopList topPosts, CircleBannerList circleBanners) {
        CircleDynamicsPageVm circleDynamicsPageVm = new CircleDynamicsPageVm();
        circleDynamicsPageVm.feedVms = feedVms;
        circleDynamicsPageVm.topPosts = topPosts;
        circleDynamicsPageVm.circleBanners = circleBanners;

        return circleDynamicsPageVm;
    }

}
