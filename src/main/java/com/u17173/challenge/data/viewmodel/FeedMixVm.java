/*
 * Flat holder for a topic-collection entry linked to a post. It implements the empty IFeedVm
 * marker, so it can share a list typed by that interface with FeedVm.
 */
package com.u17173.challenge.data.viewmodel;

import com.u17173.challenge.data.model.FeedMix;

import java.util.List;

/**
 * 动弹“所属专题” view model
 */
public class FeedMixVm implements IFeedVm {

    public String title;

    public int kolCount;

    public String id;

    public String cover;

    public String kolNickname;

    public boolean kolVerified;

    public String subTitle;

    public boolean isCompleted;

    public int postsCountInContent;

    public boolean hasRead;

    public int lastUpdated;

    public int viewCount;

    /**
     * Reuses the model's SpecialTag type directly.
     */
    public List<FeedMix.SpecialTag> specialTags;
}
