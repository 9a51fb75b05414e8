/*
 * Model for creating a post. It groups the target circle and challenge, the title, the mood, the
 * ordered content blocks and the topic tag ids.
 */
package com.u17173.challenge.data.model;

import java.util.List;

public class PublishCreateModel {

    /**
     * 圈子ID
     */
    public String circleId;

    /**
     * 接龙ID
     */
    public String challengeId;

    /**
     * 标题
     */
    public String title;

    /**
     * 心情ID
     */
    public String moodId;

    /**
     * 文章内容；为数组；返回 type、data，并解析为不同类型
     */
    public List<PublishContentModel> publishContentModels;

    /**
     * 话题ID
     */
    public List<String> specialTags;

}
