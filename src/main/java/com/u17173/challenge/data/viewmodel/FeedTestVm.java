/*
 * Flat holder of one post's sections (header, id, content, video, images, counts, tag, hot reply,
 * topic) for test data, with no behavior.
 */
package com.u17173.challenge.data.viewmodel;

import java.util.List;

/**
 * feed view model 测试数据
 */
public class FeedTestVm {
    public FeedTopVm topVm;
    public String id;                   // 动弹 id

    public ContentVm contentVm;

    public VideoVm videoVm;
    public List<ImageVm> imageVms;

    public CountVm countVm;
    public TagVm tagVm;
    public HotReplyVm hotReplyVm;
    public FeedTopicVm topicVm;
}
