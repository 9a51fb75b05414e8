/*
 * Aggregates what the circle dynamics page shows: a page of feed items, pinned posts, selected
 * challenges, filter conditions and banners.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.mapper.CircleBannerList;
import com.u17173.challenge.data.mapper.CircleHomeTopList;
import com.u17173.challenge.data.model.Page;

public class CircleDynamicsPageVm {
    public Page<IFeedVm> feedVms;
    public CircleHomeTopList topPosts;
    public CircleSelectChallengeVm circleSelectChallengeVm;
    public CircleFilterConditionVm filterCondition;
    public CircleBannerList circleBanners;
}
