package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * challengeId may be null, so check it before use; the counts read as 0 when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicRecommend {

    //投稿ID
    public String id;
    //投稿数
    public int postCount;
    //候选数
    public int candidateCount;
    //接龙标题
    public String challengeTitle;
    //接龙id ,nullable
    public String challengeId;
    //圈子id
    public String circleId;
    //圈子 icon
    public String circleIcon;
    //banner 链接
    public String banner;

}
