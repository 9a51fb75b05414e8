/*
 * Holds what the post-publish screen shows: mood entries and user statistics, both using model
 * types directly.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.PublishSuccessMood;
import com.u17173.challenge.data.model.StatisticsUser;

import java.util.List;

/**
 * 发布成功后的 view model
 */
public class PublishSuccessVm {

    public List<PublishSuccessMood> publishSuccessMoods;
    public StatisticsUser statisticsUser;
}
