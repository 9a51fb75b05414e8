/*
 * Main post model read from JSON: author, circle, title and text, media, moderation state,
 * reactions, timestamps in seconds, and linked challenge, video and collection, plus hot and
 * latest replies. Some JSON keys are renamed: replies to latestReplies, favoriteStatus to
 * collectStatus, and favoriteCount to collectCount. Unknown keys are ignored at the top level.
 * FeedDetail extends it for the detail page.
 */
package com.u17173.challenge.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Feed {

    //帖子id
    public String id;

    //用户
    public User user;

    //圈子
    public Circle circle;

    //帖子标题
    public String title;

    //转化后的帖子图片
    public List<Image> images;

    //转化后的帖子图片或视频信息
    public List<ImageOrVideo> imageOrVideos;

    //帖子内容
    public String content;

    //帖子内容（映射层读取的字段）
    public String intro;

    //帖子状态: 0：草稿，1：审核中，2：已审核，3：（草稿）审核失败 4：（内容）审核失败
    public int status;

    public boolean isIllegal;

    //审核失败原因
    public String illegalReason;

    public String illegalTitle;

    //帖子心情
    public Mood mood;

    //帖子标签
    public List<Tag> tags;

    //是否点赞: `liked` 已点赞，`unliked` 未点赞
    public String likeStatus;

    //帖子点赞
    public int likeCount;

    //帖子评论
    public int replyCount;

    //帖子分享
    public int shareCount;

    /**
     * 求助情况
     */
    public String assistStatus;

    /**
     * 求助评论数目
     */
    public int assistCount;

    /**
     * 当前帖子一周内最高排名
     */
    public int currentRank;

    /**
     * 帖子创建时间（秒）
     */
    public long createTime;

    /**
     * 帖子更新时间（秒）
     */
    public long modifyTime;

    /**
     * 帖子最新回复时间（秒）
     */
    public long replyTime;

    /**
     * 创造奇迹
     */
    public Award award;

    /**
     * 挑战任务
     */
    public Challenge challenge;

    /**
     * 帖子的视频信息
     */
    public VideoInfo videoInfo;

    /**
     * 精选集信息
     */
    public FeedMix collection;

    /**
     * 热门评论
     */
    public List<FeedReplies.Item> hotReplies;

    /**
     * 最新评论
     */
    @JsonProperty("replies")
    public List<FeedReplies.Item> latestReplies;

    /**
     * 今天是否分享过
     */
    public boolean hasShareToday;


    /**
     * The JSON key favoriteStatus is stored under the collect name, matching CollectResult.
     */
    @JsonProperty("favoriteStatus")
    public String collectStatus;


    /**
     * An absent favoriteCount leaves this at 0, as with likeCount, replyCount and shareCount.
     */
    @JsonProperty("favoriteCount")
    public int collectCount;

    /**
     * 分享来源
     */
    public Source source;

    //帖子类型
    public String postType;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Comment {
        public String id;
        public String content;
    }

    /**
     * Tag has no ignoreUnknown annotation, so unknown keys inside tags follow the mapper's global
     * setting.
     */
    public static class Tag {
        public String id;
        public String title;
        public String type; // tag-标签 game-游戏
    }

    /**
     * 创造奇迹（调用方不读取其内容）
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Award {
    }

    /**
     * 推荐精选集时间，如果不是推荐过来的为 0
     */
    public long recommendedAt;

    /**
     * 提及游戏名称
     */
    public String mentionedGameName;

}
