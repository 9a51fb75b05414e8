/*
 * Main holder of one feed entry, grouping its header, topic, media, counters, tag, hot and latest
 * replies, text and share data. It implements the IFeedVm marker, as FeedMixVm also does.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * feed 数据对象
 */
public class FeedVm implements IFeedVm{

    public String postType;
    public String id;                   // 动弹 id

    public FeedTopVm topVm;
    public FeedTopicVm topicVm;

    public List<ImageVm> imageVms;
    public VideoVm videoVm;

    public List<ImageOrVideoVm> imageOrVideos;

    public CountVm countVm;
    public TagVm tagVm;
    public HotReplyVm hotReplyVm;
    public LatestRepliesVm latestReplyVms;
    public boolean showPassFlag;        // 是否显示 pass 标识

    public String title;
    public String intro;
    public ContentVm contentVm;

    /**
     * Holds the Parcelable share data, so it can be passed on to a share flow as one object.
     */
    public FeedShareVm feedShareVm;
}
